/*
 * A grid cell that inflates its layout into itself once, on construction, and shows a single
 * exercise name. setGridItem may be called again each time the adapter reuses the cell.
 */
package jwk.systemtreningowyjwklubliniec.calendar.calendar_day;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import jwk.systemtreningowyjwklubliniec.R;

public class CalendarDayGridItemView extends RelativeLayout {
    private View _rootView;

    public CalendarDayGridItemView(Context context) {
        super(context);
        _rootView = inflate(context, R.layout.calendar_day_grid_item_view, this);
    }

    public void setGridItem(String exerciseName) {
        TextView textView = _rootView.findViewById(R.id.text);
        textView.setText(exerciseName);
    }
}
