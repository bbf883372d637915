/*
 * Walks through whole training days under Robolectric. Each test stores progress, opens the main
 * screen, presses start, and follows the started intents into the plan, running, stopwatch, plain
 * training and superserie screens, tapping buttons and checking texts, results and the progress
 * left behind. Rest countdowns run on RxJava's computation scheduler, which is swapped for a
 * TestScheduler so tick moves them one second at a time. Every MediaPlayer created is collected so
 * the countdown sound can be checked.
 */
package jwk.systemtreningowyjwklubliniec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import bll.Models.Exercise;
import bll.Models.FitnessTest;
import bll.Models.SuperserieType;
import bll.services.CurrentProgressService;
import bll.services.FitnessTestService;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import jwk.systemtreningowyjwklubliniec.current_day_plan.CurrentDayPlanActivity;
import jwk.systemtreningowyjwklubliniec.running.RunningActivity;
import jwk.systemtreningowyjwklubliniec.running.RunningTimerActivity;
import jwk.systemtreningowyjwklubliniec.training.SuperserieActivity;
import jwk.systemtreningowyjwklubliniec.training.TrainingActivity;

import rx.plugins.RxJavaHooks;
import rx.schedulers.TestScheduler;

/**
 * Test counts: 30 pushups, 45 crunches, 35 squats, 10 pullups.
 */
@RunWith(RobolectricTestRunner.class)
public class TrainingFlowTest {
    /**
     * Virtual clock for the rest countdowns; it advances only in tick.
     */
    private final TestScheduler _scheduler = new TestScheduler();
    /**
     * Every player created during a test, in creation order; sound checks look at the most
     * recently created one.
     */
    private final List<MediaPlayer> _players = new ArrayList<>();
    private final CurrentProgressService _progress = new CurrentProgressService(RuntimeEnvironment.getApplication());
    /**
     * The main screen built by the last openPlan call; one check reads its week pager after the
     * day ends.
     */
    private MainActivity _main;

    @Before
    public void setUp() {
        // Computation work runs on the test scheduler from here on, so nothing counts down on its
        // own.
        RxJavaHooks.setOnComputationScheduler(s -> _scheduler);
        // Any media source reports a 5000 ms duration, which lets the shadow players prepare and
        // play.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(5000, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> _players.add(player));
        // The test is stored before any screen opens, so start leads to the plan and not to the
        // fitness test screen.
        new FitnessTestService(RuntimeEnvironment.getApplication()).setFitnessTest(new FitnessTest(30, 45, 35, 10));
    }

    @After
    public void tearDown() {
        // Restores the real schedulers so the hook does not carry over to other test classes.
        RxJavaHooks.reset();
    }

    /** Today's plan, opened with the main screen's start button. */
    private CurrentDayPlanActivity openPlan(int week, int day) {
        // Progress is written before MainActivity is built, so its start button acts on that week
        // and day.
        _progress.setCurrentWeek(week);
        _progress.setCurrentDay(day);
        _main = Robolectric.buildActivity(MainActivity.class).setup().get();
        _main.findViewById(R.id.startButton).performClick();
        return open(_main, CurrentDayPlanActivity.class);
    }

    /** The screen that the last start from this one opened. */
    private static <T extends Activity> T open(Activity from, Class<T> screen) {
        // getNextStartedActivity removes the intent it returns, so each started screen is built
        // only once.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static <T extends Activity> T startTraining(CurrentDayPlanActivity plan, Class<T> screen) {
        plan.findViewById(R.id.startButton).performClick();
        return open(plan, screen);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    private static String presenter(Activity activity, int id) {
        return text(activity.findViewById(id), R.id.valueText);
    }

    /**
     * Depth-first search for the first TextView whose text equals the label. It returns null when
     * none matches, and click then fails with a NullPointerException.
     */
    private static View button(View view, String label) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(label)) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = button(((ViewGroup) view).getChildAt(i), label);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static void click(Activity activity, String label) {
        button(activity.getWindow().getDecorView(), label).performClick();
    }

    private static void tapDone(Activity training) {
        training.findViewById(R.id.doneButton).performClick();
    }

    private static void tapUntilTheDayEnds(Activity training) {
        // Taps until the screen finishes or any dialog appears, such as the end-of-week question.
        // The 40-tap limit stops a loop that never ends.
        for (int taps = 0; !training.isFinishing() && ShadowDialog.getLatestDialog() == null; taps++) {
            assertTrue(taps < 40);
            tapDone(training);
        }
    }

    private void tick(int seconds) {
        // Advances one second at a time and idles the main looper after each step, so every
        // countdown update posted to the main thread is handled before the next second.
        for (int i = 0; i < seconds; i++) {
            _scheduler.advanceTimeBy(1, TimeUnit.SECONDS);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static void answer(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        // Idling runs the dialog's posted click handling.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View planRow(CurrentDayPlanActivity plan, int position) {
        GridView grid = plan.findViewById(R.id.exercisesGridView);
        // A fresh row built from the adapter's data at that position.
        return grid.getAdapter().getView(position, null, grid);
    }

    @Test
    public void planShowsEachExerciseWithTheWeeksSeriesRepetitionsAndRest() {
        CurrentDayPlanActivity plan = openPlan(1, 2);

        assertEquals("1", presenter(plan, R.id.weekNumberPresenter));
        assertEquals("2", presenter(plan, R.id.dayNumberPresenter));
        // Week 1 day 2 has no superserie, so its label is empty.
        assertEquals("", text(plan, R.id.superserieText));
        assertEquals(4, ((GridView) plan.findViewById(R.id.exercisesGridView)).getCount());
        View pushups = planRow(plan, 0);
        assertEquals("Pompki klasyczne", text(pushups, R.id.title));
        assertEquals("Serie: 2", text(pushups, R.id.seriesText));
        // Pushups use the week 1 stage: 30 x 0.8 = 24 reps in 2 series with 90 s rest. Crunches
        // use their own intervals: 45 x 0.8 = 36 reps in 3 series with 45 s rest.
        assertEquals("Powtórzenia: 24", text(pushups, R.id.repsText));
        assertEquals("Przerwa: 90 sek.", text(pushups, R.id.restTimeText));
        View crunches = planRow(plan, 3);
        assertEquals("Serie: 3", text(crunches, R.id.seriesText));
        assertEquals("Powtórzenia: 36", text(crunches, R.id.repsText));
        assertEquals("Przerwa: 45 sek.", text(crunches, R.id.restTimeText));
    }

    @Test
    public void planGivesEveryStrengthTypeItsTestCountAndRunningNoNumbers() {
        CurrentDayPlanActivity plan = openPlan(16, 4);
        View legsOnStick = planRow(plan, 2);
        assertEquals("Unoszenie nóg na drążku", text(legsOnStick, R.id.title));
        assertEquals("Serie: 3", text(legsOnStick, R.id.seriesText));
        // This exercise uses the crunch count with the week 16 stage: 45 x 0.7 = 31.5, cut to 31,
        // in 3 series with 45 s rest.
        assertEquals("Powtórzenia: 31", text(legsOnStick, R.id.repsText));
        assertEquals("Przerwa: 45 sek.", text(legsOnStick, R.id.restTimeText));

        plan = openPlan(1, 1);
        // Week 1 day 1 opens with running, and its row hides the series, reps and rest panel.
        assertEquals(View.INVISIBLE, planRow(plan, 0).findViewById(R.id.intervalsInfoPanel).getVisibility());
    }

    @Test
    public void planOpensRunningBeforeSuperserieBeforePlainTraining() {
        // Week 5 day 5 has running and opens RunningActivity. Week 1 day 4 has superserie A and
        // opens SuperserieActivity. Week 1 day 2 has neither and opens TrainingActivity.
        startTraining(openPlan(5, 5), RunningActivity.class);
        SuperserieActivity superserie = startTraining(openPlan(1, 4), SuperserieActivity.class);
        assertEquals(SuperserieType.A, superserie.getIntent().getSerializableExtra("SuperserieType"));
        startTraining(openPlan(1, 2), TrainingActivity.class);
    }

    @Test
    public void runningShowsTheDaysDescriptionOpensTheTimerAndHandsTheOtherExercisesOn() {
        RunningActivity running = startTraining(openPlan(2, 5), RunningActivity.class);

        assertEquals("Bieganie + Stretching", text(running, R.id.title));
        assertEquals("Rozgrzewka 5 min, potem 4 x (1 min szybkiego biegu + 2 min truchtu). Na koniec 10 min rozciągania.",
                text(running, R.id.descriptionText));
        // The stopwatch button opens RunningTimerActivity and leaves the running screen open.
        click(running, "Czasomierz");
        open(running, RunningTimerActivity.class);

        // Done closes running and hands the day's one remaining exercise, crunches, to
        // TrainingActivity in the Exercises extra.
        click(running, "Zrobione");
        assertTrue(running.isFinishing());
        TrainingActivity training = open(running, TrainingActivity.class);
        List<Exercise> handedOn = (List<Exercise>) training.getIntent().getSerializableExtra("Exercises");
        assertEquals(1, handedOn.size());
        assertEquals("Brzuszki", text(training, R.id.exerciseTitle));
    }

    @Test
    public void runningAloneEndsTheDay() {
        // Week 3 day 1 is running only, so done finishes with RESULT_OK and moves progress to day
        // 2.
        RunningActivity running = startTraining(openPlan(3, 1), RunningActivity.class);
        click(running, "Zrobione");

        assertTrue(running.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(running).getResultCode());
        assertEquals(2, _progress.getCurrentDay());
    }

    /** Instrumenting the stopwatch puts its System.currentTimeMillis on the looper's clock. */
    @Test
    @Config(instrumentedPackages = "jwk.systemtreningowyjwklubliniec.running")
    public void stopwatchStartsStopsResumesAndResets() {
        RunningActivity running = startTraining(openPlan(1, 1), RunningActivity.class);
        click(running, "Czasomierz");
        RunningTimerActivity timer = open(running, RunningTimerActivity.class);
        assertEquals("00:00:00", text(timer, R.id.timeText));

        // Start hides its own button, and 65 s of looper time reads as 00:01:05.
        timer.findViewById(R.id.startButton).performClick();
        assertEquals(View.GONE, timer.findViewById(R.id.startButton).getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(65));
        assertEquals("00:01:05", text(timer, R.id.timeText));

        // The 10 s spent stopped are not counted, so 5 more running seconds give 00:01:10.
        timer.findViewById(R.id.stopButton).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        timer.findViewById(R.id.startButton).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals("00:01:10", text(timer, R.id.timeText));

        // Reset after stop returns to zero, and a fresh start counts from there.
        timer.findViewById(R.id.stopButton).performClick();
        timer.findViewById(R.id.resetButton).performClick();
        assertEquals("00:00:00", text(timer, R.id.timeText));
        timer.findViewById(R.id.startButton).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("00:00:01", text(timer, R.id.timeText));
    }

    @Test
    @Config(instrumentedPackages = "jwk.systemtreningowyjwklubliniec.running")
    public void stopwatchLeftWhileRunningStopsTicking() {
        RunningActivity running = startTraining(openPlan(1, 1), RunningActivity.class);
        click(running, "Czasomierz");
        ActivityController<RunningTimerActivity> timer =
                Robolectric.buildActivity(RunningTimerActivity.class, shadowOf(running).getNextStartedActivity()).setup();
        timer.get().findViewById(R.id.startButton).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        // After the timer screen is destroyed, more looper time leaves the shown time at one
        // second.
        timer.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("00:00:01", text(timer.get(), R.id.timeText));
    }

    @Test
    public void plainTrainingRunsSeriesRestsWithTheCountdownSoundAndEndsTheDay() {
        TrainingActivity training = startTraining(openPlan(1, 2), TrainingActivity.class);
        // Week 1 day 2 starts on the first of four exercises and the first of two series, with 24
        // pushups.
        assertEquals("1/4", presenter(training, R.id.exerciseNumberPresenter));
        assertEquals("1/2", presenter(training, R.id.serieNumberPresenter));
        assertEquals("Wykonaj", text(training, R.id.restOrRepsHeader));
        assertEquals("24", text(training, R.id.restOrRepsNumber));
        assertEquals("Zrobione", text(training, R.id.doneButton));

        // Done starts a 90 s rest and turns the button into skip; one tick counts down to 89.
        tapDone(training);
        assertEquals("Odpocznij", text(training, R.id.restOrRepsHeader));
        assertEquals("90", text(training, R.id.restOrRepsNumber));
        assertEquals("Pomiń przerwę", text(training, R.id.doneButton));
        tick(1);
        assertEquals("89", text(training, R.id.restOrRepsNumber));

        // Skipping the rest goes to series 2, and ticks during work leave the reps unchanged.
        tapDone(training);
        assertEquals("2/2", presenter(training, R.id.serieNumberPresenter));
        assertEquals("24", text(training, R.id.restOrRepsNumber));
        tick(5);
        assertEquals("24", text(training, R.id.restOrRepsNumber));

        // The last series of an exercise is also followed by a rest. After 83 s the rest shows 7
        // and no sound plays. With 6 s left the latest player starts, and by the end of the 90 s
        // it has stopped and pullups follow with 10 x 0.8 = 8.
        tapDone(training);
        tick(83);
        assertEquals("7", text(training, R.id.restOrRepsNumber));
        assertFalse(_players.get(_players.size() - 1).isPlaying());
        tick(1);
        assertTrue(_players.get(_players.size() - 1).isPlaying());
        tick(6);
        assertFalse(_players.get(_players.size() - 1).isPlaying());
        assertEquals("2/4", presenter(training, R.id.exerciseNumberPresenter));
        assertEquals("1/2", presenter(training, R.id.serieNumberPresenter));
        assertEquals("Podciąganie", text(training, R.id.exerciseTitle));
        assertEquals("8", text(training, R.id.restOrRepsNumber));

        // The day ends on crunches, exercise 4 at series 3 of 3, with RESULT_OK and progress at
        // day 3.
        tapUntilTheDayEnds(training);
        assertEquals("4/4", presenter(training, R.id.exerciseNumberPresenter));
        assertEquals("3/3", presenter(training, R.id.serieNumberPresenter));
        assertEquals(Activity.RESULT_OK, shadowOf(training).getResultCode());
        assertEquals(3, _progress.getCurrentDay());
    }

    @Test
    public void plainTrainingLeftWithBackBeforeAnyRestCloses() {
        TrainingActivity training = startTraining(openPlan(1, 2), TrainingActivity.class);
        // Back before any rest closes the screen and leaves progress at day 2.
        training.onBackPressed();

        assertTrue(training.isFinishing());
        assertEquals(2, _progress.getCurrentDay());
    }

    @Test
    public void superserieRunsGroupsOfThreeWithOneRestAfterEachGroup() {
        SuperserieActivity superserie = startTraining(openPlan(1, 4), SuperserieActivity.class);
        // Superserie A on week 1 day 4 starts at round 1 of 2 and exercise 1 of 3 in its group,
        // with 24 pushups.
        assertEquals("Superserie A", text(superserie, R.id.superserieType));
        assertEquals("1/2", presenter(superserie, R.id.superserieNumberPresenter));
        assertEquals("1/3", presenter(superserie, R.id.exerciseNumberPresenter));
        assertEquals("24", text(superserie, R.id.restOrRepsNumber));

        // Each done moves to the next exercise of the group without a rest, and the third done
        // starts the 90 s rest.
        tapDone(superserie);
        assertEquals("2/3", presenter(superserie, R.id.exerciseNumberPresenter));
        assertEquals("Podciąganie", text(superserie, R.id.exerciseTitle));
        assertEquals("8", text(superserie, R.id.restOrRepsNumber));
        tapDone(superserie);
        tapDone(superserie);
        assertEquals("Odpocznij", text(superserie, R.id.restOrRepsHeader));
        assertEquals("90", text(superserie, R.id.restOrRepsNumber));

        // Skipping the rest repeats the same group as series 2 of 2, starting again from pushups.
        tapDone(superserie);
        assertEquals("2/2", presenter(superserie, R.id.serieNumberPresenter));
        assertEquals("1/3", presenter(superserie, R.id.exerciseNumberPresenter));
        assertEquals("Pompki klasyczne", text(superserie, R.id.exerciseTitle));
        for (int i = 0; i < 3; i++) {
            tapDone(superserie);
        }
        // After the second series, letting the full 90 s run out moves to round 2. Its group opens
        // with 10 x 0.8 = 8 reps, then jump squats at 35 x 0.8 = 28.
        tick(90);
        assertEquals("2/2", presenter(superserie, R.id.superserieNumberPresenter));
        assertEquals("1/2", presenter(superserie, R.id.serieNumberPresenter));
        assertEquals("Podciąganie australisjkie", text(superserie, R.id.exerciseTitle));
        assertEquals("8", text(superserie, R.id.restOrRepsNumber));
        tapDone(superserie);
        assertEquals("Przysiady z wyskokiem", text(superserie, R.id.exerciseTitle));
        assertEquals("28", text(superserie, R.id.restOrRepsNumber));

        tapUntilTheDayEnds(superserie);
        // The day ends with progress at day 5.
        assertEquals(5, _progress.getCurrentDay());
    }

    @Test
    public void superserieLeftWithBackDuringARestStopsTheCountdown() {
        SuperserieActivity superserie = startTraining(openPlan(1, 4), SuperserieActivity.class);
        for (int i = 0; i < 3; i++) {
            tapDone(superserie);
        }
        // Three taps start the 90 s rest, and back is pressed after 80 s, with 10 s left.
        tick(80);
        superserie.onBackPressed();
        assertTrue(superserie.isFinishing());

        // At 85 s the sound would already be due, since it starts with 6 s left, yet the player is
        // silent. Past 90 s the series has not advanced, so the countdown stopped with the screen.
        tick(5);
        assertFalse(_players.get(_players.size() - 1).isPlaying());
        tick(5);
        assertEquals("1/2", presenter(superserie, R.id.serieNumberPresenter));
    }

    @Test
    public void lastDayOfTheWeekAsksAndYesGoesToTheNextWeekClosingThePlan() {
        CurrentDayPlanActivity plan = openPlan(1, 6);
        // The superserie screen is started for a result so the plan can react to how the day ends.
        // Day 6 runs a group of two exercises.
        plan.findViewById(R.id.startButton).performClick();
        IntentForResult started = shadowOf(plan).getNextStartedActivityForResult();
        SuperserieActivity superserie = Robolectric.buildActivity(SuperserieActivity.class, started.intent).setup().get();
        assertEquals("1/2", presenter(superserie, R.id.exerciseNumberPresenter));

        tapUntilTheDayEnds(superserie);
        // Finishing the week's last day asks whether to go on. Yes moves to week 2 day 1 and
        // closes the superserie screen.
        assertEquals("Uwaga! Ukończono plan tygodniowy.", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.alertTitle));
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals(2, _progress.getCurrentWeek());
        assertEquals(1, _progress.getCurrentDay());
        assertTrue(superserie.isFinishing());

        // Passing the superserie result back to the plan closes the plan, and the main pager has
        // moved to week 2, at index 1.
        shadowOf(plan).receiveResult(started.intent, shadowOf(superserie).getResultCode(), shadowOf(superserie).getResultIntent());
        assertTrue(plan.isFinishing());
        assertEquals(1, ((ViewPager) _main.findViewById(R.id.pager)).getCurrentItem());
    }

    @Test
    public void lastDayOfTheWeekAnsweredNoRepeatsTheWeek() {
        SuperserieActivity superserie = startTraining(openPlan(1, 6), SuperserieActivity.class);
        tapUntilTheDayEnds(superserie);
        // No repeats week 1 from day 1.
        answer(DialogInterface.BUTTON_NEGATIVE);

        assertEquals(1, _progress.getCurrentWeek());
        assertEquals(1, _progress.getCurrentDay());
        assertTrue(superserie.isFinishing());
    }
}
