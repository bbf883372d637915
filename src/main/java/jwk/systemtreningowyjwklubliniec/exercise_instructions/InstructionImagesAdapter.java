/*
 * Feeds the image list of one exercise to an adapter view as numbered step cells. getCount follows
 * the exercise's image list. getView reuses a recycled ExerciseInstructionImageView or builds a
 * new one, then fills it with the image at that position.
 */
package jwk.systemtreningowyjwklubliniec.exercise_instructions;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import bll.Models.Exercise;

public class InstructionImagesAdapter extends BaseAdapter {
    private Context _context;
    private Exercise _exercise;

    public InstructionImagesAdapter(Context c, Exercise exercise) {
        _context = c;
        _exercise = exercise;
    }

    public int getCount() {
        return _exercise.getImages().size();
    }

    public Object getItem(int position) {
        return null;
    }

    public long getItemId(int position) {
        return 0;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        Integer imageId = _exercise.getImages().get(position);
        ExerciseInstructionImageView instructionImageView;

        if (convertView == null) {
            instructionImageView = new ExerciseInstructionImageView(_context);
        } else {
            // Recycled views come from this adapter, so the cast expects every cell to be an
            // ExerciseInstructionImageView.
            instructionImageView = (ExerciseInstructionImageView)convertView;
        }

        // Positions are zero-based but steps are shown from one, so position 0 is labelled "1.".
        instructionImageView.setInstruction(imageId, position + 1);

        return instructionImageView;
    }
}
