/*
 * Supplies a list of exercises to a grid, one InstructionView per exercise showing its first image
 * and its title. getCount follows the list given to the constructor, and getView reuses a recycled
 * InstructionView when one is passed in.
 */
package jwk.systemtreningowyjwklubliniec.main;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import bll.Models.Exercise;

import java.util.ArrayList;

public class InstructionsAdapter extends BaseAdapter {
    private Context _context;
    private ArrayList<Exercise> _exercises;

    public InstructionsAdapter(Context c, ArrayList<Exercise> exercises) {
        _context = c;
        _exercises = exercises;
    }

    public int getCount() {
        return _exercises.size();
    }

    public Object getItem(int position) {
        return null;
    }

    public long getItemId(int position) {
        return 0;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        Exercise exercise = _exercises.get(position);
        InstructionView instructionView;

        if (convertView == null) {
            instructionView = new InstructionView(_context);
        } else {
            instructionView = (InstructionView)convertView;
        }

        // Each exercise needs at least one image, since get(0) on an empty image list throws.
        instructionView.setInstruction(exercise.getImages().get(0), exercise.getTitle());

        return instructionView;
    }
}
