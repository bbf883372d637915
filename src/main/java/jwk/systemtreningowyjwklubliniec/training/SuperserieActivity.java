/*
 * Guides a user through a strength session whose exercises, taken from the serialized intent
 * extras, are grouped into superseries of three (types A and B) or two (any other type). Within a
 * superserie the user does each exercise of the group once per serie with no pause between them,
 * then rests. Once every serie of a group is done, the next group starts. The superserie, exercise
 * and serie counters, together with the flat-list index of the shown exercise, drive the labels
 * and the image. A TimerController counts each rest down and ends it through skipRest.
 */
package jwk.systemtreningowyjwklubliniec.training;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import bll.Models.Exercise;
import bll.Models.ExerciseIntervals;
import bll.Models.SuperserieType;
import bll.Models.TrainingState;
import bll.helpers.TimerController;
import bll.services.CurrentProgressService;
import bll.services.TrainingIntervalsService;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import jwk.systemtreningowyjwklubliniec.BaseStrengthTrainingActivity;
import jwk.systemtreningowyjwklubliniec.R;
import jwk.systemtreningowyjwklubliniec.controls.CurrentProgressPresenter;

public class SuperserieActivity extends BaseStrengthTrainingActivity {
    private CurrentProgressPresenter _superserieNumberPresenter;
    private CurrentProgressPresenter _exerciseNumberPresenter;
    private CurrentProgressPresenter _serieNumberPresenter;
    private TextView _restOrRepsTextView;
    private Button _doneButton;
    private TextView _superserieTypeTextView;
    private TextView _restOrRepsHeader;
    private TextView _restOrRepsFooter;

    private TimerController _timerController;
    private TrainingIntervalsService _trainingIntervalsService;
    private CurrentProgressService _currentProgressService;
    /**
     * Series count and rest time for the current week, shared by every superserie. Repetitions
     * come from each exercise instead.
     */
    private ExerciseIntervals _superserieIntervals;

    private int _currentSuperserieNumber;
    private int _numberOfExercisesInSuperseries;
    /**
     * One-based position of the shown exercise in the flat _exercises list.
     * _currentExerciseNumber, by contrast, counts only within the current group.
     */
    private int _numberOfVisibleExercise;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.superserie_activity);
        setTitle("Dzisiejszy trening");

        _timerController = new TimerController(this);
        _currentProgressService = new CurrentProgressService(this);
        _trainingIntervalsService = new TrainingIntervalsService();

        _exercises = (ArrayList<Exercise>) getIntent()
                .getSerializableExtra("Exercises");
        _superserieType = (SuperserieType) getIntent().getSerializableExtra("SuperserieType");

        _superserieNumberPresenter = findViewById(R.id.superserieNumberPresenter);
        _exerciseNumberPresenter = findViewById(R.id.exerciseNumberPresenter);
        _serieNumberPresenter = findViewById(R.id.serieNumberPresenter);

        _restOrRepsTextView = findViewById(R.id.restOrRepsNumber);
        _doneButton = findViewById(R.id.doneButton);
        _restOrRepsHeader = findViewById(R.id.restOrRepsHeader);
        _restOrRepsFooter = findViewById(R.id.restOrRepsFooter);

        _superserieTypeTextView = findViewById(R.id.superserieType);

        initTraining();
    }

    private void initTraining() {
        _superserieIntervals = _trainingIntervalsService.getIntervalsForWeek(_currentProgressService.getCurrentWeek(), false);

        // The group size must be set before setUI, getNumberOfSuperseries or the index formula in
        // skipRest run, because each of them divides or multiplies by it.
        if (_superserieType == SuperserieType.A || _superserieType == SuperserieType.B)
            _numberOfExercisesInSuperseries = 3;
        else _numberOfExercisesInSuperseries = 2;

        _currentSuperserieNumber = 1;
        _currentExerciseNumber = 1;
        _numberOfVisibleExercise = 1;
        _currentSerieNumber = 1;

        _trainingState = TrainingState.ExerciseInProgress;
        // Relies on _numberOfVisibleExercise being set just above, since it reads that exercise's
        // repetitions.
        _restOrReps = getRepetitions();

        _buttonText = TrainingState.ExerciseInProgress.getValue();

        setUI();
        setExerciseUI();

        // Each tick lowers the shown rest seconds by one. When the countdown ends, the rest is
        // closed the same way as a skip.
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
        // There are three cases. After the last exercise of the last serie of the last superserie,
        // the day ends. After the last exercise of a group, a rest starts. Otherwise the next
        // exercise of the same group follows at once. Example: with 6 exercises in groups of 3 and
        // 4 series, at superserie 2, exercise 3, serie 4 all three tests pass.
        if (_currentSerieNumber + 1 > _superserieIntervals.getSeriesCount() && _currentExerciseNumber + 1 > _numberOfExercisesInSuperseries && _currentSuperserieNumber + 1 > getNumberOfSuperseries()) {
            finishTrainingDay();
        } else if (_currentExerciseNumber + 1 > _numberOfExercisesInSuperseries) {
            // setRestState loads the rest seconds into _restOrReps first, so the timer starts from
            // that value.
            setRestState();
            _timerController.startTimer(_restOrReps);
        } else {
            _currentExerciseNumber ++;
            _numberOfVisibleExercise ++;
            // Reads the repetitions of the newly visible exercise, which has moved one place
            // forward in the flat list.
            _restOrReps = getRepetitions();

            setUI();
            setExerciseUI();
        }
    }

    @Override
    protected void skipRest() {
        _timerController.stopTimer();
        // After the last serie, the next superserie begins at serie 1. Otherwise the same group
        // repeats with the next serie.
        if (_currentSerieNumber + 1 > _superserieIntervals.getSeriesCount()) {
            _currentSuperserieNumber ++;
            _currentSerieNumber = 1;
        } else {
            _currentSerieNumber ++;
        }

        _currentExerciseNumber = 1;
        // Returns to the first exercise of the current group. Example: with 3 per group in
        // superserie 2, the result is 3*1+1 = 4, the fourth list entry.
        _numberOfVisibleExercise = _numberOfExercisesInSuperseries * (_currentSuperserieNumber - 1) + 1;

        // The index is already updated here, so the repetitions that setInProgressState reads
        // belong to the group's first exercise.
        setExerciseUI();
        setInProgressState();
    }


    @Override
    public void onBackPressed() {
        // Stops the countdown so that no tick or skipRest runs after the screen is left.
        _timerController.stopTimer();
        super.onBackPressed();
    }

    private void setRestState() {
        _restOrReps = _superserieIntervals.getRestTimeInSeconds();
        _trainingState = TrainingState.Rest;
        _buttonText = TrainingState.Rest.getValue();

        setUI();
    }

    private void setInProgressState() {
        _restOrReps = getRepetitions();
        _trainingState = TrainingState.ExerciseInProgress;
        _buttonText = TrainingState.ExerciseInProgress.getValue();

        setUI();
    }

    private int getNumberOfSuperseries() {
        // Integer division, so leftover exercises are dropped. Example: 7 exercises in groups of 3
        // give 2 superseries, and the seventh exercise is never shown.
        return _exercises.size() / _numberOfExercisesInSuperseries;
    }

    private int getRepetitions() {
        // Turns the one-based visible index into the zero-based list position.
        return _exercises.get(_numberOfVisibleExercise - 1).getIntervals().getRepetitions();
    }

    private void setUI() {
        _superserieNumberPresenter.setProgress("Superseria", String.format("%d/%d", _currentSuperserieNumber, getNumberOfSuperseries()));
        _exerciseNumberPresenter.setProgress("Ćwiczenie", String.format("%d/%d", _currentExerciseNumber, _numberOfExercisesInSuperseries));
        _serieNumberPresenter.setProgress("Seria", String.format("%d/%d", _currentSerieNumber,
                _superserieIntervals.getSeriesCount()));

        _restOrRepsTextView.setText(Integer.toString(_restOrReps));
        _doneButton.setText(_buttonText);
        _superserieTypeTextView.setText(String.format("Superserie %s", _superserieType));

        // Switches the header and footer between a repetitions prompt and a rest-seconds prompt,
        // to match what _restOrReps currently holds.
        if (_trainingState == TrainingState.ExerciseInProgress) {
            _restOrRepsHeader.setText("Wykonaj");
            _restOrRepsFooter.setText("powtórzeń");
        } else {
            _restOrRepsHeader.setText("Odpocznij");
            _restOrRepsFooter.setText("sek.");
        }
    }

    private void setExerciseUI() {
        ImageView exerImgView = findViewById(R.id.exercisePicture);
        // Shows only the exercise's first image, scaled to fit inside 300 by 200 pixels.
        Picasso.with(this)
                .load(_exercises.get(_numberOfVisibleExercise - 1).getImages().get(0))
                .resize(300, 200)
                .centerInside()
                .into(exerImgView);

        TextView exerTitle = findViewById(R.id.exerciseTitle);
        exerTitle.setText(_exercises.get(_numberOfVisibleExercise - 1).getTitle());
    }
}
