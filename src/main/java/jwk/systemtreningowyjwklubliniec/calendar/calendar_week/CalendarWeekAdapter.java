/*
 * Feeds a week's grid. For each position it fills a CalendarDayView with that day's plan, the week
 * number and the shared progress, so each day can draw itself relative to where the training
 * stands.
 */
package jwk.systemtreningowyjwklubliniec.calendar.calendar_week;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import bll.Models.CalendarDay;
import bll.Models.CurrentProgress;

import java.util.ArrayList;

import jwk.systemtreningowyjwklubliniec.calendar.calendar_day.CalendarDayView;

/**
 * Grid adapter with one CalendarDayView per day of a week, in the order the week lists them.
 */
public class CalendarWeekAdapter extends BaseAdapter {
    private Context _context;
    private ArrayList<CalendarDay> _days;
    private int _week;
    private CurrentProgress _currentProgress;

    public CalendarWeekAdapter(Context context, ArrayList<CalendarDay> days, int week, CurrentProgress currentProgress) {
        _context = context;
        _days = days;
        _week = week;
        _currentProgress = currentProgress;
    }

    @Override
    public int getCount() {
        return _days.size();
    }

    @Override
    public Object getItem(int i) {
        // Items and ids are not exposed; getView builds each view straight from _days by position.
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        CalendarDayView dayView;
        // A recycled view is reused and refilled. The cast holds because this adapter only hands
        // out CalendarDayViews.
        if (view == null) {
            dayView = new CalendarDayView(_context);
        } else {
            dayView = (CalendarDayView) view;
        }

        dayView.setDay(_days.get(i), _week, _currentProgress);
        return dayView;
    }
}
