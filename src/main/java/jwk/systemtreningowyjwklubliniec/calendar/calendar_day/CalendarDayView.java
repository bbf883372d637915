/*
 * Renders one day of the training calendar: a header with the day number and an optional
 * superserie label, a grid of the day's exercise names, and a header background and opacity that
 * mark the day as current, done or upcoming. setDay must be called before the view shows anything.
 * It stores the day, week and progress that the private helpers then read.
 */
package jwk.systemtreningowyjwklubliniec.calendar.calendar_day;

import android.content.Context;
import android.view.View;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import bll.Models.CalendarDay;
import bll.Models.CurrentProgress;
import bll.Models.SuperserieType;

import jwk.systemtreningowyjwklubliniec.R;

public class CalendarDayView extends RelativeLayout {
    private TextView _textView;
    private Context _context;
    private View _rootView;
    private GridView _exercisesGridView;
    private CalendarDay _calendarDay;
    private int _weekNumber;
    private CurrentProgress _currentProgress;

    public CalendarDayView(Context context) {
        super(context);

        this._context = context;
        _rootView = inflate(context, R.layout.calendar_day_view, this);
    }

    public void setDay(CalendarDay calendarDay, int weekNumber, CurrentProgress currentProgress) {
        _calendarDay = calendarDay;
        _weekNumber = weekNumber;
        _currentProgress = currentProgress;

        // The header text view is looked up before setDayName, because that helper writes into it.
        // setCurrentProgress runs last, since it restyles the same header.
        _textView = _rootView.findViewById(R.id.text);
        setDayName();

        _exercisesGridView = _rootView.findViewById(R.id.exerciseNamesGridView);
        _exercisesGridView.setAdapter(new CalendarDayAdapter(_context, calendarDay.getExercises()));

        setCurrentProgress();
    }

    private void setDayName() {
        String superserieString = "";
        // A null or None superserie leaves the suffix empty, so the header shows only the day
        // number.
        if (_calendarDay.getSuperserie() != null && _calendarDay.getSuperserie() != SuperserieType.None) {
            superserieString = String.format("(Superserie %s)", _calendarDay.getSuperserie());
        }

        String dayNumberString = String.format(getResources().getString(R.string.day_format),
                _calendarDay.getId(),
                superserieString);

        _textView.setText(dayNumberString);
    }

    private void setCurrentProgress() {
        int dayNumber = _calendarDay.getId();
        // Days are ordered by week and then by day id. For example, with progress at week 2 day 3,
        // week 2 day 3 is current. Week 1 day 5 and week 2 day 1 are done and dimmed to 60%
        // opacity. Week 2 day 4 is upcoming.
        if (_weekNumber == _currentProgress.CurrentWeek && dayNumber == _currentProgress.CurrentDay) {
            _textView.setBackgroundResource(R.drawable.calendar_current_day_header_bg);
            _rootView.setAlpha(1f);
        }
        else if (_weekNumber < _currentProgress.CurrentWeek ||
                (_weekNumber == _currentProgress.CurrentWeek && dayNumber < _currentProgress.CurrentDay))
        {
            _textView.setBackgroundResource(R.drawable.calendar_done_day_header_bg);
            _rootView.setAlpha(.6f);
        }
        else {
            _textView.setBackgroundResource(R.drawable.calendar_next_day_header_bg);
            _rootView.setAlpha(1f);
        }
    }
}
