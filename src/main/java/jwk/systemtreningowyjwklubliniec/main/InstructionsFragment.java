/*
 * Shows every exercise except the running ones in a grid and opens the instruction screen for the
 * tapped exercise. The full list from ExercisesFactory is kept in _exercises, while the grid
 * adapter gets a filtered copy. The click handler maps grid positions back into the full list.
 */
package jwk.systemtreningowyjwklubliniec.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import bll.ExercisesFactory;
import bll.Models.Exercise;
import bll.Models.ExerciseType;

import java.util.ArrayList;
import java.util.List;

import jwk.systemtreningowyjwklubliniec.ExerciseInstructionsActivity;
import jwk.systemtreningowyjwklubliniec.R;

import rx.Observable;

public class InstructionsFragment extends Fragment {
    private ArrayList<Exercise> _exercises;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.main_instructions_fragment, container, false);

        _exercises = ExercisesFactory.getExercises();

        GridView gridview = rootView.findViewById(R.id.exercisesGridView);
        // Observable.from over a list emits synchronously, and toList always emits one list, even
        // an empty one, so toBlocking().single() returns the filtered list at once.
        List<Exercise> exercisesWithoutRunning = Observable.from(_exercises)
                .filter(e -> e.getType() != ExerciseType.Running)
                .toList()
                .toBlocking()
                .single();
        gridview.setAdapter(new InstructionsAdapter(getActivity(), new ArrayList<>(exercisesWithoutRunning)));

        gridview.setOnItemClickListener((parent, v, position, id) -> {
            Intent exerciseInstructionsIntent = new Intent(getContext(), ExerciseInstructionsActivity.class);
            // The index is shifted by one into the unfiltered list, so tapping grid cell 0 sends
            // _exercises.get(1). The Exercise goes in as an intent extra, so it must be
            // Serializable or Parcelable.
            exerciseInstructionsIntent.putExtra("Exercise", _exercises.get(position + 1));
            startActivity(exerciseInstructionsIntent);

        });

        return rootView;
    }
}
