/*
 * Drives the main screen end to end under Robolectric. It seeds a fitness test and progress
 * through the real services, builds MainActivity, presses its buttons and menu items, and checks
 * the tabs, the calendar's day colors and texts, toasts, dialogs and started activities. Day state
 * is read from freshly built day views of the week pages the calendar has created. A header color
 * tells a done, current or next day apart.
 */
package jwk.systemtreningowyjwklubliniec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import bll.Models.CurrentProgress;
import bll.Models.FitnessTest;
import bll.helpers.CurrentProgressSingleton;
import bll.services.CurrentProgressService;
import bll.services.FitnessTestService;
import bll.services.TrainingCalendarService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import jwk.systemtreningowyjwklubliniec.calendar.calendar_day.CalendarDayView;
import jwk.systemtreningowyjwklubliniec.current_day_plan.CurrentDayPlanActivity;
import jwk.systemtreningowyjwklubliniec.main.CalendarFragment;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    /**
     * Header colors the day views are expected to use for days already done, for the current day
     * and for days still to come; headerColor values are compared with them.
     */
    private static final int DONE = 0xFFBDBDBD, CURRENT = 0xFFFFC107, NEXT = 0xFFBBDEFB;

    private final FitnessTestService _fitnessTestService = new FitnessTestService(RuntimeEnvironment.getApplication());
    private final CurrentProgressService _progressService = new CurrentProgressService(RuntimeEnvironment.getApplication());

    /**
     * The test and progress are stored before the activity is built, so the calendar sees them
     * when it is created.
     */
    private MainActivity startAt(int week, int day) {
        _fitnessTestService.setFitnessTest(new FitnessTest(30, 45, 35, 10));
        _progressService.setCurrentWeek(week);
        _progressService.setCurrentDay(day);
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static void clickStart(MainActivity main) {
        main.findViewById(R.id.startButton).performClick();
    }

    /** The day as the shown calendar page of that week draws it. */
    private static CalendarDayView dayView(MainActivity main, int week, int day) {
        // Index 0 of the activity's fragments is taken as the calendar tab, and its child
        // fragments are the week pages. Only pages the pager has created have a view, so the
        // requested week must be the current page or a page next to it.
        CalendarFragment calendar = (CalendarFragment) main.getSupportFragmentManager().getFragments().get(0);
        for (Fragment page : calendar.getChildFragmentManager().getFragments()) {
            View root = page.getView();
            // Pages are matched by their header text, not by their place in the list.
            if (root != null && ((TextView) root.findViewById(R.id.weekNumber)).getText().equals("Tydzień " + week)) {
                GridView days = root.findViewById(R.id.daysGridView);
                // A null convertView makes the adapter build a new day view from its current data,
                // so the colors reflect the latest refresh.
                return (CalendarDayView) days.getAdapter().getView(day - 1, null, days);
            }
        }
        throw new AssertionError("week " + week + " is not shown");
    }

    private static int headerColor(CalendarDayView day) {
        // The header is the day view's text view, and the fill color of its GradientDrawable marks
        // the day's state.
        return ((GradientDrawable) day.findViewById(R.id.text).getBackground()).getColor().getDefaultColor();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void mainScreenHasBothTabsAndShowsTheHintBeforeAFitnessTest() {
        // No fitness test is stored here, so the screen shows the hint and hides the week pager.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        ViewPager tabs = main.findViewById(R.id.mainPager);
        assertEquals(2, tabs.getAdapter().getCount());
        assertEquals("Kalendarz", tabs.getAdapter().getPageTitle(0));
        assertEquals("Instrukcje", tabs.getAdapter().getPageTitle(1));
        assertEquals(View.VISIBLE, main.findViewById(R.id.beforeStartText).getVisibility());
        assertEquals(View.INVISIBLE, main.findViewById(R.id.pager).getVisibility());
    }

    @Test
    public void fitnessTestRejectsBadFieldsAndLowCountsThenSavesAndShowsTheCalendar() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Without a test, start opens FitnessTestActivity, and that screen is built from the
        // started intent.
        clickStart(main);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(FitnessTestActivity.class.getName(), intent.getComponent().getClassName());
        FitnessTestActivity test = Robolectric.buildActivity(FitnessTestActivity.class, intent).setup().get();

        // An empty field gets the general message.
        fill(test, "30", "", "35", "45");
        assertEquals("Wypełnij poprawnie wszystkie pola.", ShadowToast.getTextOfLatestToast());

        // 20 pushups and 5 pullups are below the minimums of 25 and 8 named in the message, and
        // nothing is saved.
        fill(test, "20", "5", "35", "45");
        assertEquals("Wykonano zbyt mało powtórzeń! Aby trening był odpowiedni powinieneś wykonać conajmniej:\n"
                + "- 25 pompek\n- 8 podciągnięć\n", ShadowToast.getTextOfLatestToast());
        assertNull(_fitnessTestService.getFitnessTest());

        // Valid counts are saved as pushups 30, pullups 10, squats 35 and crunches 45. The test
        // screen finishes, and the main screen that is still running switches to the calendar with
        // week 1 day 1 current.
        fill(test, "30", "10", "35", "45");
        assertTrue(test.isFinishing());
        FitnessTest saved = _fitnessTestService.getFitnessTest();
        assertEquals(30, saved.getPushups());
        assertEquals(10, saved.getPullups());
        assertEquals(35, saved.getSquats());
        assertEquals(45, saved.getCrunches());
        assertEquals(View.INVISIBLE, main.findViewById(R.id.beforeStartText).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.pager).getVisibility());
        assertEquals(CURRENT, headerColor(dayView(main, 1, 1)));
    }

    private static void fill(FitnessTestActivity test, String pushups, String pullups, String squats, String crunches) {
        ((EditText) test.findViewById(R.id.pushupsText)).setText(pushups);
        ((EditText) test.findViewById(R.id.pullupsText)).setText(pullups);
        ((EditText) test.findViewById(R.id.squatsText)).setText(squats);
        ((EditText) test.findViewById(R.id.crunchesText)).setText(crunches);
        test.findViewById(R.id.doneButton).performClick();
    }

    @Test
    public void calendarOpenedAgainAfterTheMainScreenWasLeftStillFollowsProgress() {
        // An earlier MainActivity is created and destroyed first, so the checks run against the
        // second screen's calendar.
        Robolectric.buildActivity(MainActivity.class).setup().pause().stop().destroy();
        MainActivity main = startAt(1, 1);

        // The stored change alone does not repaint. Notifying the shared singleton moves the live
        // calendar's current day to day 2.
        _progressService.incrementCurrentProgress();
        CurrentProgressSingleton.getInstance().notifyCurrentProgressChanged();
        assertEquals(CURRENT, headerColor(dayView(main, 1, 2)));
    }

    @Test
    public void calendarPagesComeBackWithTheirWeekWhenTheScreenIsRecreated() {
        _fitnessTestService.setFitnessTest(new FitnessTest(30, 45, 35, 10));
        _progressService.setCurrentWeek(5);
        _progressService.setCurrentDay(4);
        // recreate rebuilds the activity with fragments restored by the fragment manager, so this
        // checks that restored pages still carry their week and the current progress.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().recreate().get();

        assertEquals(CURRENT, headerColor(dayView(main, 5, 4)));
        // Week 6 is readable because the page after the current one is kept created.
        assertEquals(NEXT, headerColor(dayView(main, 6, 1)));
    }

    @Test
    public void calendarShowsTwentyFourWeeksFromTheCurrentOneWithDoneCurrentAndNextDays() {
        MainActivity main = startAt(5, 4);

        ViewPager pager = main.findViewById(R.id.pager);
        // There are 24 week pages. The current item is zero-based, so week 5 is at index 4.
        assertEquals(24, pager.getAdapter().getCount());
        assertEquals(4, pager.getCurrentItem());
        assertEquals(DONE, headerColor(dayView(main, 5, 3)));
        assertEquals(CURRENT, headerColor(dayView(main, 5, 4)));
        assertEquals(NEXT, headerColor(dayView(main, 5, 5)));

        CalendarDayView plainDay = dayView(main, 5, 4);
        // A day without a superserie keeps a trailing space after its number, while day 2 names
        // its superserie.
        assertEquals("Dzień 4 ", text(plainDay, R.id.text));
        GridView names = plainDay.findViewById(R.id.exerciseNamesGridView);
        // Week 5 day 4 lists four exercise names, and the third is checked by its shown title.
        assertEquals(4, names.getAdapter().getCount());
        assertEquals("Unoszenie nóg na drążku", text(names.getAdapter().getView(2, null, names), R.id.text));
        assertEquals("Dzień 2 (Superserie B)", text(dayView(main, 5, 2), R.id.text));
    }

    @Test
    public void dayViewIsDoneBeforeTheCurrentDayAndNextAfterItAcrossWeeks() {
        TrainingCalendarService calendar = new TrainingCalendarService(RuntimeEnvironment.getApplication());
        // Progress is at week 2 day 3. Each case is a day before, at or after that point,
        // including days in earlier and later weeks.
        CurrentProgress progress = new CurrentProgress(2, 3);
        int[][] weekDayColor = {{1, 5, DONE}, {2, 2, DONE}, {2, 3, CURRENT}, {2, 4, NEXT}, {3, 1, NEXT}};

        for (int[] c : weekDayColor) {
            CalendarDayView view = new CalendarDayView(RuntimeEnvironment.getApplication());
            view.setDay(calendar.getDayPlan(c[0], c[1]), c[0], progress);
            assertEquals("week " + c[0] + " day " + c[1], c[2], headerColor(view));
            // Done days are also faded to 0.6 alpha, while current and next days stay fully
            // opaque.
            assertEquals(c[2] == DONE ? .6f : 1f, view.getAlpha(), 0);
        }
    }

    @Test
    public void startButtonCongratulatesAfterTheLastWeek() {
        // Week 25 lies past the 24-week plan, so start only congratulates and opens nothing.
        MainActivity main = startAt(25, 1);
        clickStart(main);

        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("GRATULACJE!!"));
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void startButtonOnARestDayMovesToTheNextDayAndRefreshesTheCalendar() {
        // Week 1 day 3 has no exercises. Start moves progress to day 4 and repaints day 3 as done
        // and day 4 as current without opening a screen.
        MainActivity main = startAt(1, 3);
        clickStart(main);

        assertEquals("W kalendarzu nie ma ćwiczeń na dzisiejszy dzień - czas na odpoczynek.", ShadowToast.getTextOfLatestToast());
        assertEquals(4, _progressService.getCurrentDay());
        assertEquals(DONE, headerColor(dayView(main, 1, 3)));
        assertEquals(CURRENT, headerColor(dayView(main, 1, 4)));
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void startButtonOnATrainingDayOpensTodaysPlan() {
        // Week 1 day 2 has exercises, so start opens today's plan.
        MainActivity main = startAt(1, 2);
        clickStart(main);

        assertEquals(CurrentDayPlanActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void restartFromTheMenuKeepsEverythingOnNoAndClearsTheTestAndProgressOnYes() {
        MainActivity main = startAt(3, 4);

        shadowOf(main).clickMenuItem(R.id.restart);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // The dialog's click handling and dismissal run through the main looper, so the looper is
        // idled before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertNotNull(_fitnessTestService.getFitnessTest());
        assertEquals(3, _progressService.getCurrentWeek());

        shadowOf(main).clickMenuItem(R.id.restart);
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Czy na pewno chcesz usunąć cały postęp treningu?", text(dialog.getWindow().getDecorView(), android.R.id.message));
        // Yes clears the stored test and resets progress to week 1 day 1, and the main screen goes
        // back to the hint.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(_fitnessTestService.getFitnessTest());
        assertEquals(1, _progressService.getCurrentWeek());
        assertEquals(1, _progressService.getCurrentDay());
        assertEquals(View.VISIBLE, main.findViewById(R.id.beforeStartText).getVisibility());
        assertEquals(View.INVISIBLE, main.findViewById(R.id.pager).getVisibility());
    }

    @Test
    public void instructionsTabListsEveryExerciseButRunningAndOpensItsNumberedPicturesFullScreen() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewPager) main.findViewById(R.id.mainPager)).setCurrentItem(1);

        // The instructions tab shows 17 exercise tiles.
        GridView tiles = main.findViewById(R.id.exercisesGridView);
        assertEquals(17, tiles.getAdapter().getCount());
        View tile = tiles.getAdapter().getView(2, null, tiles);
        assertEquals("Podciąganie australisjkie", text(tile, R.id.text));
        // Clicking the third tile starts ExerciseInstructionsActivity, titled with that tile's
        // exercise name.
        tiles.performItemClick(tile, 2, 0);
        ExerciseInstructionsActivity instructions = Robolectric.buildActivity(
                ExerciseInstructionsActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        assertEquals("Podciąganie australisjkie", instructions.getTitle());

        GridView pictures = instructions.findViewById(R.id.instructionsGridView);
        // This exercise has two numbered pictures. Clicking the second passes its drawable id as
        // the ImageId extra to the full-screen viewer, which hides the action bar.
        assertEquals(2, pictures.getAdapter().getCount());
        View second = pictures.getAdapter().getView(1, null, pictures);
        assertEquals("2.", text(second, R.id.text));
        pictures.performItemClick(second, 1, 0);
        Intent full = shadowOf(instructions).getNextStartedActivity();
        assertEquals(R.drawable.podciaganie_australijskie_b, full.getSerializableExtra("ImageId"));
        FullScreenImageActivity image = Robolectric.buildActivity(FullScreenImageActivity.class, full).setup().get();
        assertFalse(image.getSupportActionBar().isShowing());
    }
}
