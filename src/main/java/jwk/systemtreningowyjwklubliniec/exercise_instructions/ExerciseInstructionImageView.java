/*
 * Shows one numbered step of an exercise instruction. The constructor inflates a picture-and-text
 * layout into this RelativeLayout. setInstruction loads a drawable resource through Picasso,
 * scaled to fit inside 600 by 400 pixels, and labels it with its step number.
 */
package jwk.systemtreningowyjwklubliniec.exercise_instructions;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import jwk.systemtreningowyjwklubliniec.R;

public class ExerciseInstructionImageView extends RelativeLayout {
    private Context _context;
    private View _rootView;

    private ImageView _image;
    private TextView _text;

    public ExerciseInstructionImageView(Context context) {
        super(context);

        _context = context;
        _rootView = inflate(context, R.layout.exercise_instructions_image_view, this);

        _image = _rootView.findViewById(R.id.picture);
        _text = _rootView.findViewById(R.id.text);
    }

    public void setInstruction(Integer imageId, int index) {
        Picasso.with(_context).load(imageId).resize(600, 400).centerInside().into(_image);
        // The number is followed by a dot, so index 3 shows "3.".
        _text.setText(index + ".");
    }
}
