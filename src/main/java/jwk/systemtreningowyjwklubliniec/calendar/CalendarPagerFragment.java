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

    /**
     * This must run before onCreateView, which reads all three fields.
     * CalendarPagerAdapter.getItem calls it right after creating the fragment.
     */
    public void setWeek(int week, ArrayList<CalendarDay> days, CurrentProgress currentProgress)
    {
        _week = week;
        _days = days;
        _currentProgress = currentProgress;
    }
}
