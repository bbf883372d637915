/*
 * Shows today's training plan and launches the workout for it. onCreate first builds the services
 * and fetches the plan for the current week and day. It then matches each planned exercise type
 * against the factory's full list, attaching series, repetitions and rest times, before the grid
 * is bound. The start button opens a running, superserie or regular training screen, and a
 * RESULT_OK from that screen also closes this one.
 */
package jwk.systemtreningowyjwklubliniec.current_day_plan;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import bll.ExercisesFactory;
import bll.Models.CalendarDay;
import bll.Models.Exercise;
import bll.Models.ExerciseIntervals;
import bll.Models.ExerciseType;
import bll.Models.SuperserieType;
import bll.services.CurrentProgressService;
import bll.services.FitnessTestService;
import bll.services.TrainingCalendarService;
import bll.services.TrainingIntervalsService;

import java.util.ArrayList;

import jwk.systemtreningowyjwklubliniec.R;
import jwk.systemtreningowyjwklubliniec.controls.CurrentProgressPresenter;
import jwk.systemtreningowyjwklubliniec.running.RunningActivity;
import jwk.systemtreningowyjwklubliniec.training.SuperserieActivity;
import jwk.systemtreningowyjwklubliniec.training.TrainingActivity;

import rx.Observable;

public class CurrentDayPlanActivity extends AppCompatActivity {
    private TrainingIntervalsService _intervalsService;
    private FitnessTestService _fitnessTestService;
    private TrainingCalendarService _calendarService;
    private CurrentProgressService _currentProgressService;
    private CalendarDay _currentDayPlan;
    private ArrayList<Exercise> _exercises;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.current_day_plan_activity);
        setTitle("Dzisiejszy plan treningowy");

        // init must run before the grid is bound, because it fills _exercises, which the adapter
        // holds by reference.
        init();

        GridView gridview = findViewById(R.id.exercisesGridView);
        gridview.setAdapter(new CurrentDayPlanAdapter(this, _exercises));

        CurrentProgressPresenter weekNumberPresenter = findViewById(R.id.weekNumberPresenter);
        weekNumberPresenter.setProgress("Tydzień", Integer.toString(_currentProgressService.getCurrentWeek()));

        CurrentProgressPresenter dayNumberPresenter = findViewById(R.id.dayNumberPresenter);
        dayNumberPresenter.setProgress("Dzień", Integer.toString(_currentProgressService.getCurrentDay()));

        SuperserieType superserieType = _currentDayPlan.getSuperserie();
        // The superserie label is filled only when the day has a superserie; otherwise the text
        // view keeps what the layout gives it.
        if (superserieType != null && superserieType != SuperserieType.None) {
            TextView superserieTextView = findViewById(R.id.superserieText);
            superserieTextView.setText(String.format("Superserie %s", superserieType));
        }

        Button button  = findViewById(R.id.startButton);
        button.setOnClickListener(view -> startTraining());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 0 is used for all three training screens started in startTraining. Any
        // other result, including a cancel, keeps the plan on screen.
        if(requestCode == 0) {
            if(resultCode == RESULT_OK) {
                finish();
            }
        }
    }

    private void init() {
        _intervalsService = new TrainingIntervalsService();
        _calendarService = new TrainingCalendarService(this);
        _fitnessTestService = new FitnessTestService(this);
        _currentProgressService = new CurrentProgressService(this);

        _currentDayPlan = _calendarService.getDayPlan(
                _currentProgressService.getCurrentWeek(),
                _currentProgressService.getCurrentDay()
        );

        _exercises = new ArrayList<Exercise>();

        createExercises();
    }

    private void createExercises() {
        _exercises = new ArrayList<Exercise>();
        ArrayList<Exercise> allExercises = ExercisesFactory.getExercises();

        // The output follows the order of types in the plan, not the order of the factory list. A
        // type with several matching factory entries adds each of them, and a type with no match
        // adds nothing.
        for (ExerciseType exerciseType : _currentDayPlan.getExercises()) {
            for (Exercise exercise : allExercises) {
                if (exercise.getType() == exerciseType) {
                    // The matched Exercise is given its intervals in place before it is added to
                    // the list.
                    setExerciseIntervals(exercise);
                    _exercises.add(exercise);
                }
            }
        }
    }

    /**
     * Series and rest times come from the week's intervals. Repetitions are then overwritten with
     * the fitness test result for the group the type falls in.
     */
    private void setExerciseIntervals(Exercise exercise) {
        int weekNumber = _currentProgressService.getCurrentWeek();
        SuperserieType superserieType = _currentDayPlan.getSuperserie();
        // The new, empty ExerciseIntervals is the fallback. Types not listed below, such as
        // Running, fall to default and keep it.
        ExerciseIntervals intervals = new ExerciseIntervals();

        switch (exercise.getType()) {
            case Pullups:
            case AustralianPullups:
            case NeckPullups:
            case UnderclingPullups:
                intervals = _intervalsService.getIntervalsForWeek(weekNumber, false);
                intervals.setRepetitions(_fitnessTestService.getFitnessTest().getPullups());
                break;
            case Crunches:
            case LiftingKneesOnFloor:
                // Crunches and knee lifts on the floor ask for the alternate week intervals
                // (second argument true) only when the superserie is exactly None. A null
                // superserie takes the first branch, the same as a real superserie.
                if(superserieType != SuperserieType.None) {
                    intervals = _intervalsService.getIntervalsForWeek(weekNumber, false);
                } else {
                    intervals = _intervalsService.getIntervalsForWeek(weekNumber, true);
                }
                intervals.setRepetitions(_fitnessTestService.getFitnessTest().getCrunches());
                break;
            case Situps:
            case JumpsSitups:
            case JumpsOnChest:
            case Lunges:
                intervals = _intervalsService.getIntervalsForWeek(weekNumber, false);
                intervals.setRepetitions(_fitnessTestService.getFitnessTest().getSquats());
                break;
            case Pushups:
            case SailorPushups:
            case RailingPushups:
            case NarrowPushups:
                intervals = _intervalsService.getIntervalsForWeek(weekNumber, false);
                intervals.setRepetitions(_fitnessTestService.getFitnessTest().getPushups());
                break;
            case LiftingKneesOnStick:
            case LiftingLegsOnStick:
            case LiftingLegsOnFloor:
                intervals = _intervalsService.getIntervalsForWeek(weekNumber, false);
                // Knee and leg lifts on the stick and leg lifts on the floor also take their
                // repetitions from the crunches result, but they always use the standard week
                // intervals.
                intervals.setRepetitions(_fitnessTestService.getFitnessTest().getCrunches());
                break;
            default:
                break;
        }
        exercise.setIntervals(intervals);
    }

    private void startTraining () {
        // Uses RxJava to find the first Running exercise in the plan, blocking until the list has
        // been scanned. The result is null when there is none.
        Exercise runningExercise = Observable.from(_exercises)
                .filter(exercise -> exercise.getType() == ExerciseType.Running)
                .toBlocking()
                .firstOrDefault(null);
        // Running takes precedence, so a day with running goes to RunningActivity even if it also
        // has a superserie. Each branch passes the same two extras, the exercise list and the
        // superserie type, under the same keys.
        if(runningExercise != null) {
            Intent runningIntent = new Intent(this, RunningActivity.class);
            runningIntent.putExtra("Exercises", _exercises);
            runningIntent.putExtra("SuperserieType", _currentDayPlan.getSuperserie());
            startActivityForResult(runningIntent, 0);
        } else if (_currentDayPlan.getSuperserie() != null && _currentDayPlan.getSuperserie() != SuperserieType.None) {
            Intent superserieIntent = new Intent(this, SuperserieActivity.class);
            superserieIntent.putExtra("Exercises", _exercises);
            superserieIntent.putExtra("SuperserieType", _currentDayPlan.getSuperserie());
            startActivityForResult(superserieIntent, 0);
        } else {
            Intent trainingIntent = new Intent(this, TrainingActivity.class);
            trainingIntent.putExtra("Exercises", _exercises);
            trainingIntent.putExtra("SuperserieType", _currentDayPlan.getSuperserie());
            startActivityForResult(trainingIntent, 0);
        }
    }
}
