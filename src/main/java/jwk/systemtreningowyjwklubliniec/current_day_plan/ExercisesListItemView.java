/*
 * Displays one exercise of the day plan as an image and a title, plus its series count,
 * repetitions and rest time for anything other than running. The constructor inflates the layout
 * into this view and caches the child views once. This lets setInstruction be called repeatedly as
 * the adapter recycles the row.
 */
package jwk.systemtreningowyjwklubliniec.current_day_plan;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import bll.Models.Exercise;
import bll.Models.ExerciseType;

import com.squareup.picasso.Picasso;

import jwk.systemtreningowyjwklubliniec.R;

public class ExercisesListItemView extends RelativeLayout {
    private Context _context;
    private View _rootView;
    private ImageView _image;
    private TextView _text;
    private TextView _seriesText;
    private TextView _repsText;
    private TextView _restTimeText;
    private LinearLayout _intervalsInfoPanel;

    public ExercisesListItemView(Context context) {
        this(context, null);
    }

    public ExercisesListItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        _context = context;
        _rootView = inflate(context, R.layout.exercises_list_item_view, this);

        _image = _rootView.findViewById(R.id.picture);
        _text = _rootView.findViewById(R.id.title);
        _seriesText = _rootView.findViewById(R.id.seriesText);
        _repsText = _rootView.findViewById(R.id.repsText);
        _restTimeText = _rootView.findViewById(R.id.restTimeText);
        _intervalsInfoPanel = _rootView.findViewById(R.id.intervalsInfoPanel);
    }

    public void setInstruction(Exercise exercise) {
        // Only the first image is used, so getImages must hold at least one entry or get(0)
        // throws. Picasso loads the image asynchronously and scales it to fit within 300 by 200
        // pixels, keeping its aspect ratio.
        Picasso.with(_context)
                .load(exercise.getImages().get(0))
                .resize(300, 200)
                .centerInside()
                .into(_image);
        _text.setText(exercise.getTitle());

        if (exercise.getType() == ExerciseType.Running)
        {
            // INVISIBLE, unlike GONE, keeps the panel's space in the layout. Visibility is set in
            // both branches because a recycled row may have been hidden by an earlier running
            // exercise.
            _intervalsInfoPanel.setVisibility(View.INVISIBLE);
        }
        else {
            _intervalsInfoPanel.setVisibility(View.VISIBLE);
            _seriesText.setText(String.format(
                    getResources().getString(R.string.series_format),
                    exercise.getIntervals().getSeriesCount()));
            _repsText.setText(String.format(
                    getResources().getString(R.string.reps_format),
                    exercise.getIntervals().getRepetitions()));
            _restTimeText.setText(String.format(
                    getResources().getString(R.string.rest_time_format),
                    exercise.getIntervals().getRestTimeInSeconds()));
        }
    }
}
