package app.core;

import android.text.format.DateUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.Calendar;

/**
 * The days of one month for an {@link AccessibilityHost} grid, in weeks: blank cells before the first day (from
 * the first day of the week), then one cell a day. A day is selectable when the constraints allow it.
 */
public class MonthGridAdapter extends BaseAdapter {
    public final IntPair month;
    public final SelectableItem<?> selector;
    public final DateRange constraints;
    public final int offset;

    public MonthGridAdapter(IntPair month, SelectableItem<?> selector, DateRange constraints) {
        this.month = month;
        this.selector = selector;
        this.constraints = constraints;
        Calendar calendar = (Calendar) month.firstOfMonth.clone();
        int firstDayOfWeek = constraints.getDayOfWeek() > 0 ? constraints.getDayOfWeek() : calendar.getFirstDayOfWeek();
        this.offset = (calendar.get(Calendar.DAY_OF_WEEK) - firstDayOfWeek + 7) % 7;
    }

    public boolean withinMonth(int position) {
        return position >= offset && position < offset + month.lastDay;
    }

    /** Whether the cell is a day of the month that may be picked. */
    public boolean isSelectable(int position) {
        if (!withinMonth(position)) {
            return false;
        }
        long day = getItem(position);
        return constraints.containsTime(day) && constraints.getUnit().isAllowed(day);
    }

    @Override
    public int getCount() {
        return offset + month.lastDay;
    }

    /** The start of the cell's day (UTC), or null for a blank cell. */
    @Override
    public Long getItem(int position) {
        return withinMonth(position) ? month.millisForDay(position - offset + 1) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    @Override
    public boolean isEnabled(int position) {
        return isSelectable(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView cell = convertView instanceof TextView ? (TextView) convertView : new TextView(parent.getContext());
        cell.setGravity(Gravity.CENTER);
        Long day = getItem(position);
        if (day == null) {
            cell.setText(null);
            cell.setSelected(false);
            cell.setEnabled(false);
            return cell;
        }
        cell.setText(String.valueOf(position - offset + 1));
        cell.setSelected(isSelected(day));
        cell.setEnabled(isSelectable(position));
        return cell;
    }

    private boolean isSelected(long dayMillis) {
        for (Long selected : selector.getSelectedDays()) {
            if (selected != null && selected / DateUtils.DAY_IN_MILLIS == dayMillis / DateUtils.DAY_IN_MILLIS) {
                return true;
            }
        }
        return false;
    }
}
