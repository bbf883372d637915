/*
 * Supplies the calendar's fixed 24 week pages and creates a fresh CalendarPagerFragment for each
 * requested position. Positions count from 0 and weeks from 1, so position 0 is week 1 and
 * position 23 is week 24. Each page gets that week's plan from TrainingCalendarService and the
 * shared CurrentProgress.
 */
package jwk.systemtreningowyjwklubliniec.calendar;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import bll.Models.CurrentProgress;
import bll.services.TrainingCalendarService;

public class CalendarPagerAdapter extends FragmentStatePagerAdapter
{
    private TrainingCalendarService _trainingCalendarService;
    private CurrentProgress _currentProgress;

    public CalendarPagerAdapter(FragmentManager fm, TrainingCalendarService trainingCalendarService, CurrentProgress currentProgress)
    {
        super(fm);
        _trainingCalendarService = trainingCalendarService;
        _currentProgress = currentProgress;
    }

    @Override
    public Fragment getItem(int position)
    {
        CalendarPagerFragment instance = new CalendarPagerFragment();
        instance.setWeek(position + 1, _trainingCalendarService.getWeeklyPlan(position + 1), _currentProgress);
        return instance;
    }

    @Override
    public int getCount()
    {
        return 24;
    }
}
