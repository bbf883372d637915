package jwk.systemtreningowyjwklubliniec.calendar;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import bll.Models.CalendarDay;
import bll.Models.CurrentProgress;
import bll.services.CurrentProgressService;
import bll.services.TrainingCalendarService;

import java.util.ArrayList;

import jwk.systemtreningowyjwklubliniec.R;
import jwk.systemtreningowyjwklubliniec.calendar.calendar_week.CalendarWeekAdapter;

public class CalendarPagerFragment extends Fragment
{
    private ViewGroup _rootView;
    private int _week;
    private ArrayList<CalendarDay> _days;
    private GridView _daysGridView;
    private CurrentProgress _currentProgress;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        _rootView = (ViewGroup) inflater.inflate(R.layout.calendar_pager_fragment, container, false);

        // A page that the framework recreates gets no setWeek call, so its week comes back from
        // the saved state and the rest is loaded again.
        if (_days == null) {
            int week = savedInstanceState.getInt("week");
            setWeek(week, new TrainingCalendarService(getContext()).getWeeklyPlan(week), new CurrentProgressService(getContext()).getCurrentProgress());
        }

        TextView weekNumberTextView = _rootView.findViewById(R.id.weekNumber);
        // The format receives the week number starting from 1, matching the page shown.
        String weekNumberString = String.format(getResources().getString(R.string.week_format), _week);
        weekNumberTextView.setText(weekNumberString);

        _daysGridView = _rootView.findViewById(R.id.daysGridView);

        CalendarWeekAdapter calendarWeekAdapter = new CalendarWeekAdapter(getActivity(), _days, _week, _currentProgress);
        _daysGridView.setAdapter(calendarWeekAdapter);

        // CurrentDay counts from 1 while grid positions start at 0, so day 1 scrolls to position
        // 0.
        _daysGridView.smoothScrollToPosition(_currentProgress.CurrentDay - 1);

        return _rootView;
    }

    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        outState.putInt("week", _week);
    }

    /**
     * This must run before onCreateView, which reads all three fields.
     * CalendarPagerAdapter.getItem calls it right after creating the fragment; a recreated page
     * calls it from onCreateView.
     */
    public void setWeek(int week, ArrayList<CalendarDay> days, CurrentProgress currentProgress)
    {
        _week = week;
        _days = days;
        _currentProgress = currentProgress;
    }
}
