/*
 * Feeds a grid with one cell per exercise type of a calendar day, each showing only the type's
 * name. The grid sizes itself from getCount and then calls getView for each position, which reuses
 * a recycled cell when one is passed in.
 */
package jwk.systemtreningowyjwklubliniec.calendar.calendar_day;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import bll.Models.ExerciseType;

import java.util.ArrayList;

public class CalendarDayAdapter extends BaseAdapter {
    private Context _context;
    private ArrayList<ExerciseType> _exerciseTypes;

    public CalendarDayAdapter(Context context, ArrayList<ExerciseType> exerciseTypes) {
        _context = context;
        _exerciseTypes = exerciseTypes;
    }

    @Override
    public int getCount() {
        return _exerciseTypes.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        CalendarDayGridItemView gridItemView;
        // A null view means there is no cell to recycle, so a new one is built. Otherwise the
        // passed view is cast back, on the assumption that this adapter created it.
        if (view == null) {
            gridItemView = new CalendarDayGridItemView(_context);
        } else {
            gridItemView = (CalendarDayGridItemView) view;
        }

        gridItemView.setGridItem(_exerciseTypes.get(i).getName());
        return gridItemView;
    }
}
