/*
 * A grid cell for one exercise. The constructor inflates a picture-and-text layout into this
 * RelativeLayout and keeps both views. setInstruction loads a drawable resource through Picasso,
 * fitted inside 600 by 400 pixels, and sets the title text.
 */
package jwk.systemtreningowyjwklubliniec.main;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import jwk.systemtreningowyjwklubliniec.R;

public class InstructionView extends RelativeLayout {
    private Context _context;
    private View _rootView;

    private ImageView _image;
    private TextView _titleText;

    public InstructionView(Context context) {
        super(context);

        _context = context;
        _rootView = inflate(context, R.layout.main_instructions_instruction_view, this);

        _image = _rootView.findViewById(R.id.picture);
        _titleText = _rootView.findViewById(R.id.text);
    }

    /**
     * Each call replaces both the picture and the title, so a recycled cell shows only the latest
     * exercise.
     */
    public void setInstruction(Integer imageId, String title) {
        Picasso.with(_context).load(imageId).resize(600, 400).centerInside().into(_image);
        _titleText.setText(title);
    }
}
