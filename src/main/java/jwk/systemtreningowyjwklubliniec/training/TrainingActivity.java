/*
 * Guides a user through a strength session in which the exercises from the intent extras are done
 * one after another. Each exercise has its own series count, repetitions and rest time. Every tap
 * on done ends a serie and starts a timed rest, except after the final serie of the final
 * exercise, which ends the day. skipRest, which the TimerController's finish action also calls,
 * ends the rest. It moves to the next serie, or after an exercise's last serie to the next
 * exercise, and then shows the repetitions again.
 */
package jwk.systemtreningowyjwklubliniec.training;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import bll.Models.Exercise;
import bll.Models.SuperserieType;
import bll.Models.TrainingState;
import bll.helpers.TimerController;
import bll.services.MessageDialogAware;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import jwk.systemtreningowyjwklubliniec.BaseStrengthTrainingActivity;
import jwk.systemtreningowyjwklubliniec.R;
import jwk.systemtreningowyjwklubliniec.controls.CurrentProgressPresenter;

import rx.Observable;

public class TrainingActivity extends BaseStrengthTrainingActivity implements MessageDialogAware {

    private CurrentProgressPresenter _exerciseNumberPresenter;
    private CurrentProgressPresenter _serieNumberPresenter;
    private TextView _restOrRepsTextView;
    private Button _doneButton;
    /**
     * The exercise now shown. Its intervals supply the series count, repetitions and rest for
     * every state change.
     */
    private Exercise _currentExercise;
    private TextView _restOrRepsHeader;
    private TextView _restOrRepsFooter;
    private TimerController _timerController;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.training_activity);
        setTitle("Dzisiejszy trening");

        _timerController = new TimerController(this);

        _exercises = (ArrayList<Exercise>) getIntent()
                .getSerializableExtra("Exercises");
        _superserieType = (SuperserieType) getIntent().getSerializableExtra("SuperserieType");

        _exerciseNumberPresenter = findViewById(R.id.exerciseNumberPresenter);
        _serieNumberPresenter = findViewById(R.id.serieNumberPresenter);

        _restOrRepsTextView = findViewById(R.id.restOrRepsNumber);
        _doneButton = findViewById(R.id.doneButton);
        _restOrRepsHeader = findViewById(R.id.restOrRepsHeader);
        _restOrRepsFooter = findViewById(R.id.restOrRepsFooter);

        initTraining();
    }

    private void initTraining() {
        _currentExerciseNumber = 1;
        _currentSerieNumber = 1;
        // Takes the first exercise, or null for an empty list. The lines below read its intervals,
        // so the list must hold at least one exercise.
        _currentExercise = Observable.from(_exercises).toBlocking().firstOrDefault(null);
        _trainingState = TrainingState.ExerciseInProgress;
        _buttonText = TrainingState.ExerciseInProgress.getValue();
        _restOrReps = _currentExercise.getIntervals().getRepetitions();

        setUI();
        setExerciseUI();

        // Each tick lowers the shown rest seconds by one. When the countdown finishes, skipRest
        // advances just as a skipped rest would.
        _timerController.registerActions(
                t -> {
                    _restOrReps--;
                    _restOrRepsTextView.setText(Integer.toString(_restOrReps));

                },
                t -> {
                    skipRest();
                });
    }

    public void doneTapped(View v) {
        super.doneTapped();
    }

    @Override
    protected void done() {
        // A rest follows every serie, including the last serie of an exercise before the next one
        // starts. Only the final serie of the final exercise ends the day. Example: with 2
        // exercises of 3 series each, both tests pass at exercise 2, serie 3.
        if (_currentSerieNumber + 1 > _currentExercise.getIntervals().getSeriesCount() && _currentExerciseNumber + 1 > _exercises.size()) {
            finishTrainingDay();
        } else {
            setRestState();
            // _restOrReps now holds the rest seconds set by setRestState, so the countdown starts
            // there.
            _timerController.startTimer(_restOrReps);
        }
    }

    @Override
    protected void skipRest() {
        _timerController.stopTimer();
        // The counter is incremented before the check. Example: with 3 series, moving past serie 3
        // switches to the next exercise at serie 1.
        _currentSerieNumber++;
        if (_currentSerieNumber > _currentExercise.getIntervals().getSeriesCount()) {
            _currentExerciseNumber++;
            // Converts the one-based number to a zero-based index. done only allows a rest, and so
            // this step, when another serie or exercise remains.
            _currentExercise = _exercises.get(_currentExerciseNumber - 1);
            _currentSerieNumber = 1;
            setExerciseUI();
        }
        // Comes after any switch, because it reads repetitions from _currentExercise, which may
        // just have changed.
        setInProgressState();
    }

    @Override
    public void onBackPressed() {
        // Stops the countdown so that no tick or skipRest runs after the screen is left.
        _timerController.stopTimer();
        super.onBackPressed();
    }


    private void setRestState() {
        _trainingState = TrainingState.Rest;
        _buttonText = TrainingState.Rest.getValue();
        _restOrReps = _currentExercise.getIntervals().getRestTimeInSeconds();

        setUI();
    }

    private void setInProgressState() {
        _restOrReps = _currentExercise.getIntervals().getRepetitions();
        _trainingState = TrainingState.ExerciseInProgress;
        _buttonText = TrainingState.ExerciseInProgress.getValue();

        setUI();
    }

    private void setUI() {
        _exerciseNumberPresenter.setProgress("Ćwiczenie", String.format("%d/%d", _currentExerciseNumber, _exercises.size()));
        _serieNumberPresenter.setProgress("Seria", String.format("%d/%d", _currentSerieNumber, _currentExercise.getIntervals().getSeriesCount()));

        _restOrRepsTextView.setText(Integer.toString(_restOrReps));
        _doneButton.setText(_buttonText);

        if (_trainingState == TrainingState.ExerciseInProgress) {
            _restOrRepsHeader.setText("Wykonaj");
            _restOrRepsFooter.setText("powtórzeń");

            // The numbers are fully opaque during exercise and dimmed to 0.7 during rest.
            _restOrRepsTextView.setAlpha(1);
            _restOrRepsHeader.setAlpha(1);
            _restOrRepsFooter.setAlpha(1);
        } else {
            _restOrRepsHeader.setText("Odpocznij");
            _restOrRepsFooter.setText("sek.");

            _restOrRepsTextView.setAlpha(0.7f);
            _restOrRepsHeader.setAlpha(0.7f);
            _restOrRepsFooter.setAlpha(0.7f);
        }

    }


    private void setExerciseUI() {
        ImageView exerImgView = findViewById(R.id.exercisePicture);
        // Shows only the exercise's first image, scaled to fit inside 300 by 200 pixels.
        Picasso.with(this)
                .load(_currentExercise.getImages().get(0))
                .resize(300, 200)
                .centerInside()
                .into(exerImgView);

        TextView exerTitle = findViewById(R.id.exerciseTitle);
        exerTitle.setText(_currentExercise.getTitle());
    }

}
