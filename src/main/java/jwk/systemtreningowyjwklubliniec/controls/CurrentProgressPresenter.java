/*
 * A labelled value box that can be declared in XML, using the two-argument constructor, or built
 * in code. Either way it inflates its layout as children of itself. Callers fill it with
 * setProgress, which looks up both text views on each call and sets the title and the value.
 */
package jwk.systemtreningowyjwklubliniec.controls;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import jwk.systemtreningowyjwklubliniec.R;

public class CurrentProgressPresenter extends RelativeLayout {
    private View _rootView;
    private Context _context;

    public CurrentProgressPresenter(Context context) {
        this(context, null);
    }

    public CurrentProgressPresenter(Context context, AttributeSet attrs) {
        super(context, attrs);

        _context = context;

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(
                R.layout.current_progress_presenter,
                this,
                true);
    }

    public void setProgress(String title, String value) {
        TextView titleText = findViewById(R.id.titleText);
        TextView valueText = findViewById(R.id.valueText);

        titleText.setText(title);
        valueText.setText(value);
    }
}
