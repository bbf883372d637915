/*
 * Runs the business services against Robolectric's application context. It checks how progress
 * steps through days and weeks, how a stored fitness test reads back, where the training calendar
 * has days and where it ends, running descriptions, the per-week series, percent and rest
 * intervals, and how repetitions come from a test count.
 */
package bll.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import bll.Models.ExerciseIntervals;
import bll.Models.ExerciseType;
import bll.Models.FitnessTest;
import bll.Models.SuperserieType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ServicesTest {
    private final Context _context = RuntimeEnvironment.getApplication();

    @Test
    public void progressMovesDayByDayThenToDayOneOfTheNextWeekAndRepeatWeekKeepsTheWeek() {
        // A fresh service starts at week 1, day 1.
        CurrentProgressService progress = new CurrentProgressService(_context);
        assertEquals(1, progress.getCurrentWeek());
        assertEquals(1, progress.getCurrentDay());

        // Day 5 of six is not the end of the week. One step lands on day 6, the last day, and the
        // next step wraps to day 1 of week 4.
        progress.setCurrentWeek(3);
        progress.setCurrentDay(5);
        assertFalse(progress.checkEndOfWeek());
        progress.incrementCurrentProgress();
        assertEquals(6, progress.getCurrentDay());
        assertTrue(progress.checkEndOfWeek());

        progress.incrementCurrentProgress();
        assertEquals(4, progress.getCurrentWeek());
        assertEquals(1, progress.getCurrentDay());

        // repeatWeek sends the day back to 1 and does not move the week.
        progress.setCurrentDay(6);
        progress.repeatWeek();
        assertEquals(4, progress.getCurrentWeek());
        assertEquals(1, progress.getCurrentDay());
    }

    @Test
    public void fitnessTestReadsAnyZeroCountAsNoTest() {
        FitnessTestService service = new FitnessTestService(_context);
        assertNull(service.getFitnessTest());

        // A test whose third count is zero reads back as null, the same as when no test is stored.
        service.setFitnessTest(new FitnessTest(30, 45, 0, 10));
        assertNull(service.getFitnessTest());

        service.setFitnessTest(new FitnessTest(30, 45, 35, 10));
        assertNotNull(service.getFitnessTest());
        // Restarting clears a valid stored test.
        service.restartFitnessTest();
        assertNull(service.getFitnessTest());
    }

    @Test
    public void calendarFindsDaysAndWeeksInEachStageAndNothingOutsideThePlan() {
        TrainingCalendarService calendar = new TrainingCalendarService(_context);

        // One sample per plan stage: superserie A in week 4, B in week 5, the third exercise of
        // week 16 day 4, and C in week 24. Each sampled week has six days.
        assertEquals(SuperserieType.A, calendar.getDayPlan(4, 4).getSuperserie());
        assertEquals(SuperserieType.B, calendar.getDayPlan(5, 2).getSuperserie());
        assertEquals(ExerciseType.LiftingLegsOnStick, calendar.getDayPlan(16, 4).getExercises().get(2));
        assertEquals(SuperserieType.C, calendar.getDayPlan(24, 4).getSuperserie());
        for (int week : new int[]{1, 16, 24}) {
            assertEquals(6, calendar.getWeeklyPlan(week).size());
        }

        // Day 7, week 0 and week 25 all fall outside the 24-week, six-day plan and give null. Week
        // 25 is the first week past the end.
        assertNull(calendar.getDayPlan(1, 7));
        assertNull(calendar.getDayPlan(0, 1));
        assertNull(calendar.getDayPlan(25, 1));
        assertNull(calendar.getWeeklyPlan(25));
        assertFalse(calendar.checkEndOfTrainingPlan(24));
        assertTrue(calendar.checkEndOfTrainingPlan(25));
    }

    @Test
    public void runningDescriptionIsFoundByWeekAndDayAndEmptyElsewhere() {
        RunningService running = new RunningService(_context);

        // Week 24 day 5 is a running day. A day without running gives an empty description, not
        // null.
        assertTrue(running.getDescriptionForRunningDay(24, 5).startsWith("Rozgrzewka 5 min, potem 15 x"));
        assertEquals("", running.getDescriptionForRunningDay(24, 2));
    }

    @Test
    public void intervalsFollowTheStagesAndCrunchesHaveTheirOwn() {
        TrainingIntervalsService intervals = new TrainingIntervalsService();
        // week, crunches?, series, percent, rest
        Object[][] cases = {
                {1, false, 2, 0.8, 90}, {4, false, 2, 0.8, 40},
                {5, false, 3, 0.7, 90}, {9, false, 3, 0.7, 60}, {16, false, 3, 0.7, 45},
                {17, false, 2, 0.6, 60}, {24, false, 2, 0.6, 60},
                {10, true, 3, 0.8, 45}, {24, true, 3, 0.8, 45}};

        // Weeks 1 to 4 use 2 series at 0.8 of the test, with 90 s rest in week 1 and 40 s in week
        // 4. Weeks 5 to 16 use 3 series at 0.7, with 90, 60 and 45 s in the sampled weeks. Weeks
        // 17 to 24 use 2 series at 0.6 with 60 s. Crunches keep 3 series at 0.8 with 45 s.
        for (Object[] c : cases) {
            ExerciseIntervals result = intervals.getIntervalsForWeek((int) c[0], (boolean) c[1]);
            // Each assertion carries this label, so a failing case names its week.
            String name = "week " + c[0] + (((boolean) c[1]) ? " crunches" : "");
            assertEquals(name, c[2], result.getSeriesCount());
            assertEquals(name, (double) c[3], result.getPercentOfTest(), 0);
            assertEquals(name, c[4], result.getRestTimeInSeconds());
        }
    }

    @Test
    public void repetitionsAreTheTestCountTimesThePercentTruncated() {
        // With percent 0.6, a test count of 7 gives 4.2, which is cut down to 4 repetitions.
        ExerciseIntervals intervals = new ExerciseIntervals(2, 0.6);
        intervals.setRepetitions(7);
        assertEquals(4, intervals.getRepetitions());
    }
}
