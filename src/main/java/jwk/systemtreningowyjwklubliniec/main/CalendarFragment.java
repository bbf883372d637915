/*
 * Shows the training calendar as a week-by-week pager and starts the user's next step from it.
 * onCreateView builds the four services, subscribes to progress changes, and sets up the pager and
 * start button. It then shows either the pager or a before-start text, depending on whether a
 * fitness test is stored. The start button leads to the fitness test, the day's plan, an
 * end-of-plan toast, or a rest-day toast that moves progress forward. The progress subscription
 * stays open from onCreateView until onDestroyView, and each progress change rebuilds the pager
 * adapter.
 */
package jwk.systemtreningowyjwklubliniec.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import bll.Models.CalendarDay;
import bll.Models.FitnessTest;
import bll.helpers.CurrentProgressSingleton;
import bll.services.CurrentProgressService;
import bll.services.FitnessTestService;
import bll.services.MessageDialogAware;
import bll.services.MessageDialogService;
import bll.services.RunningService;
import bll.services.TrainingCalendarService;

import jwk.systemtreningowyjwklubliniec.FitnessTestActivity;
import jwk.systemtreningowyjwklubliniec.R;
import jwk.systemtreningowyjwklubliniec.calendar.CalendarPagerAdapter;
import jwk.systemtreningowyjwklubliniec.current_day_plan.CurrentDayPlanActivity;

import rx.Subscription;

public class CalendarFragment extends Fragment implements MessageDialogAware {
    private View _rootView;

    private TextView _beforeStartTextView;

    private ViewPager _pager;
    private PagerAdapter _pagerAdapter;

    private TrainingCalendarService _trainingCalendarService;
    private RunningService _runningService;
    private FitnessTestService _fitnessTestService;
    private CurrentProgressService _currentProgressService;
    private Subscription _progressSubscription;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        _rootView = inflater.inflate(R.layout.main_calendar_fragment, container, false);

        // Must run before the adapter is created, because the adapter takes the calendar service
        // and current progress built here.
        init();

        _beforeStartTextView = _rootView.findViewById(R.id.beforeStartText);

        _pager = _rootView.findViewById(R.id.pager);
        _pagerAdapter = new CalendarPagerAdapter(
                getChildFragmentManager(),
                _trainingCalendarService,
                _currentProgressService.getCurrentProgress());

        _pager.setAdapter(_pagerAdapter);

        Button button = _rootView.findViewById(R.id.startButton);
        button.setOnClickListener(v -> startTraining());

        // Runs after the pager has its adapter, so setCurrentItem in setState has pages to select.
        setState();

        return _rootView;
    }

    private void init() {
        _trainingCalendarService = new TrainingCalendarService(getContext());
        _runningService = new RunningService(getContext());
        _fitnessTestService = new FitnessTestService(getContext());
        _currentProgressService = new CurrentProgressService(getContext());

        // Every progress change rebuilds the calendar while this view exists.
        _progressSubscription = CurrentProgressSingleton.getInstance().getObservable().subscribe(o -> refreshCalendar());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Ends the subscription made in init, so progress changes no longer rebuild a pager whose
        // view is gone; each new onCreateView subscribes again.
        _progressSubscription.unsubscribe();
    }

    private void setState() {
        FitnessTest test = _fitnessTestService.getFitnessTest();

        if (test != null) { // fitness test was performed
            _beforeStartTextView.setVisibility(View.INVISIBLE);
            _pager.setVisibility(View.VISIBLE);
            // The page index is the current week minus one, so week 3 opens page 2.
            _pager.setCurrentItem(_currentProgressService.getCurrentWeek() - 1);

        } else { // fitness test wasn't performed yet
            _beforeStartTextView.setVisibility(View.VISIBLE);
            _pager.setVisibility(View.INVISIBLE);
        }
    }

    private void startTraining() {
        FitnessTest test = _fitnessTestService.getFitnessTest();

        if (test != null) { // fitness test was performed
            // The end of the plan is judged from the current week alone.
            boolean isEndOfTraining = _trainingCalendarService.checkEndOfTrainingPlan(_currentProgressService.getCurrentWeek());

            if (isEndOfTraining) {
                // Show end training message
                showEndTrainingMessage();
            } else {
                // Check, if there are exercises at current day
                CalendarDay dayPlan = _trainingCalendarService.getDayPlan(_currentProgressService.getCurrentWeek(), _currentProgressService.getCurrentDay());
                // An empty exercise list marks a rest day, so the training screen opens only for
                // days with at least one exercise.
                if (dayPlan.getExercises().size() == 0) {
                    // Show no exercises message, increment current day and refresh calendar
                    showNoExercisesMessage();
                } else {
                    // Start training
                    Intent currentDayPlanIntent = new Intent(getContext(), CurrentDayPlanActivity.class);
                    startActivity(currentDayPlanIntent);
                }
            }

        } else { // fitness test wasn't performed yet
            Intent fitnessTestIntent = new Intent(getContext(), FitnessTestActivity.class);
            startActivity(fitnessTestIntent);
        }
    }

    public void refreshCalendar() {
        // A new adapter is built instead of updating the old one, so the pages take a fresh
        // snapshot of current progress from the service.
        _pagerAdapter = new CalendarPagerAdapter(
                getChildFragmentManager(),
                _trainingCalendarService,
                _currentProgressService.getCurrentProgress());

        _pager.setAdapter(_pagerAdapter);

        setState();
    }

    /**
     * Only opens a confirmation dialog; the answer comes back through positiveSelected or
     * negativeSelected because this fragment is passed as the dialog's listener.
     */
    public void restartTraining() {
        MessageDialogService.show(
                getContext(),
                this,
                "Uwaga!",
                "Czy na pewno chcesz usunąć cały postęp treningu?",
                "Tak",
                "Nie");
    }

    private void showEndTrainingMessage() {
        Toast.makeText(
                getContext(),
                "GRATULACJE!! Plan treningowy został ukończony. Skorzystaj z menu w prawym górnym rogu, jeśli chcesz rozpocząć trening ponownie.",
                Toast.LENGTH_LONG)
                .show();
    }

    private void showNoExercisesMessage() {
        Toast.makeText(
                getContext(),
                "W kalendarzu nie ma ćwiczeń na dzisiejszy dzień - czas na odpoczynek.",
                Toast.LENGTH_LONG)
                .show();

        // Moves progress past the rest day, then rebuilds the calendar so it shows the new
        // position.
        _currentProgressService.incrementCurrentProgress();
        refreshCalendar();
    }

    @Override
    public void positiveSelected() {
        // Clears the stored fitness test and sets day and week to 0. setState then picks the
        // visible view from whatever fitness test the service now returns; the pager adapter is
        // not rebuilt here.
        _fitnessTestService.restartFitnessTest();
        _currentProgressService.setCurrentDay(0);
        _currentProgressService.setCurrentWeek(0);
        setState();
    }

    /**
     * Declining the reset leaves progress as it is.
     */
    @Override
    public void negativeSelected() {
    }
}
