/*
 * Shows the running part of a training day and then hands the rest of the day on to the next
 * screen. The day's exercise list and superset type arrive as intent extras. The screen displays
 * the first Running exercise's title and first image, plus a description that the running service
 * picks for the current week and day. One button opens the stopwatch screen. Another takes the
 * exercises that are not Running and sends them to the plain training screen or the superset
 * screen, or finishes the day if none are left.
 */
package jwk.systemtreningowyjwklubliniec.running;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import bll.Models.Exercise;
import bll.Models.ExerciseType;
import bll.Models.SuperserieType;
import bll.services.CurrentProgressService;
import bll.services.RunningService;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import jwk.systemtreningowyjwklubliniec.BaseTrainingActivity;
import jwk.systemtreningowyjwklubliniec.R;
import jwk.systemtreningowyjwklubliniec.training.SuperserieActivity;
import jwk.systemtreningowyjwklubliniec.training.TrainingActivity;

import rx.Observable;

public class RunningActivity extends BaseTrainingActivity {

    private ArrayList<Exercise> _exercises;
    private Exercise _runningExercise;
    private String _runningDescription;
    private RunningService _runningService;
    private CurrentProgressService _currentProgressService;
    private SuperserieType _superserieType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.running_activity);
        setTitle("Dzisiejszy trening");

        // setExercise reads this list straight away, so the extra is expected to be an ArrayList
        // of Exercise stored under "Exercises".
        _exercises = (ArrayList<Exercise>) getIntent().getSerializableExtra("Exercises");
        _superserieType = (SuperserieType) getIntent().getSerializableExtra("SuperserieType");

        _runningService = new RunningService(this);
        _currentProgressService = new CurrentProgressService(this);

        setExercise();
    }

    private void setExercise() {
        // BlockingObservable.first throws NoSuchElementException if no exercise has type Running,
        // so the list must contain at least one.
        _runningExercise = Observable.from(_exercises)
                .filter(t -> t.getType() == ExerciseType.Running)
                .toBlocking()
                .first();

        TextView descriptionText = findViewById(R.id.descriptionText);
        // The text depends only on the stored week and day, not on the chosen exercise.
        _runningDescription = _runningService
                .getDescriptionForRunningDay(_currentProgressService.getCurrentWeek(), _currentProgressService.getCurrentDay());
        descriptionText.setText(_runningDescription);

        ImageView image = findViewById(R.id.picture);
        // get(0) throws if the exercise has no images. The picture is scaled to fit 300x200
        // without cropping.
        Picasso.with(this)
                .load(_runningExercise.getImages().get(0))
                .resize(300, 200)
                .centerInside()
                .into(image);

        TextView title = findViewById(R.id.title);
        title.setText(_runningExercise.getTitle());
    }

    public void openTimer(View view) {
        Intent timerIntent = new Intent(this, RunningTimerActivity.class);
        startActivity(timerIntent);
    }

    public void doneRunning(View view) {
        // toList always emits exactly one list, possibly empty, so single() does not throw here.
        List<Exercise> exercisesList = Observable.from(_exercises)
                .filter(t -> t.getType() != ExerciseType.Running)
                .toList()
                .toBlocking()
                .single();

        // Only Running exercises today means the training day ends here.
        if (exercisesList.isEmpty()) {
            finishTrainingDay();
        } else {
            navigateToTraining(exercisesList);
        }
    }

    private void navigateToTraining(List<Exercise> exercisesList) {
        // A missing superset type is treated the same as None.
        if (_superserieType == null || _superserieType == SuperserieType.None) {
            Intent trainingIntent = new Intent(this, TrainingActivity.class);
            // The List is copied into an ArrayList so it can go into the intent as a Serializable
            // extra.
            trainingIntent.putExtra("Exercises", new ArrayList <Exercise> (exercisesList));
            trainingIntent.putExtra("SuperserieType", _superserieType);
            // The result is set and this screen finished before the next one starts, so going back
            // from the next screen does not return here.
            setActivityResult();
            finish();
            startActivity(trainingIntent);
        } else {
            Intent superserieIntent = new Intent(this, SuperserieActivity.class);
            superserieIntent.putExtra("Exercises", new ArrayList <Exercise> (exercisesList));
            superserieIntent.putExtra("SuperserieType", _superserieType);
            setActivityResult();
            finish();
            startActivity(superserieIntent);
        }
    }
}
