/*
 * Backs the day-plan grid with one ExercisesListItemView per prepared exercise. It keeps the list
 * passed in without copying it, so the grid shows whatever the list holds at each layout pass.
 */
package jwk.systemtreningowyjwklubliniec.current_day_plan;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import bll.Models.Exercise;

import java.util.ArrayList;

public class CurrentDayPlanAdapter extends BaseAdapter {
    private Context _context;
    private ArrayList<Exercise> _exercises;

    public CurrentDayPlanAdapter(Context context, ArrayList<Exercise> exercises) {
        _context = context;
        _exercises = exercises;
    }

    @Override
    public int getCount() {
        return _exercises.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        Exercise exercise = _exercises.get(i);
        ExercisesListItemView exercisesListItemView;
        // A null view means a new row is built. A recycled view is cast back and refilled, so
        // setInstruction must overwrite every field it shows.
        if (view == null) {
            exercisesListItemView = new ExercisesListItemView(_context);
        } else {
            exercisesListItemView = (ExercisesListItemView) view;
        }

        exercisesListItemView.setInstruction(exercise);
        return exercisesListItemView;
    }
}
