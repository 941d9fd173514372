package app.core;

import android.content.Context;
import android.text.format.DateUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Calendar;
import java.util.TimeZone;

/** The months of a {@link ContainerView}, one page a month: a grid of its days, in weeks. */
public class Adapter extends RecyclerView.Adapter<Adapter.MonthHolder> {

    /** Told when a day is clicked, with the start of the day (UTC). */
    public interface DayListener {
        void onDayClick(long day);
    }

    public final Context context;
    public final SelectableItem<?> selector;
    public final DateRange constraints;
    public final DayListener listener;

    public Adapter(Context context, SelectableItem<?> selector, DateRange constraints, DayListener listener) {
        this.context = context;
        this.selector = selector;
        this.constraints = constraints;
        this.listener = listener;
    }

    public IntPair itemAt(int position) {
        IntPair start = constraints.getStart();
        return IntPair.of(start.year + (start.second + position) / 12, (start.second + position) % 12);
    }

    public CharSequence labelAt(int position) {
        return DateUtils.formatDateTime(context, itemAt(position).epochMillis,
            DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_NO_MONTH_DAY | DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_UTC);
    }

    public int positionOf(IntPair month) {
        return constraints.getStart().unitsUntil(month);
    }

    @Override
    public int getItemCount() {
        return constraints.getSpanUnits();
    }

    @Override
    public MonthHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        GridLayout grid = new GridLayout(parent.getContext());
        grid.setColumnCount(7);
        grid.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new MonthHolder(grid);
    }

    @Override
    public void onBindViewHolder(MonthHolder holder, int position) {
        GridLayout grid = holder.grid;
        grid.removeAllViews();
        IntPair month = itemAt(position);
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        calendar.setTimeInMillis(month.epochMillis);
        int firstDayOfWeek = constraints.getDayOfWeek() > 0 ? constraints.getDayOfWeek() : calendar.getFirstDayOfWeek();
        int offset = (calendar.get(Calendar.DAY_OF_WEEK) - firstDayOfWeek + 7) % 7;
        for (int i = 0; i < offset; i++) {
            grid.addView(new TextView(grid.getContext()), cellParams());
        }
        for (int day = 1; day <= month.lastDay; day++) {
            long dayMillis = month.millisForDay(day);
            TextView cell = new TextView(grid.getContext());
            cell.setGravity(Gravity.CENTER);
            cell.setText(String.valueOf(day));
            cell.setSelected(isSelected(dayMillis));
            boolean enabled = constraints.containsTime(dayMillis) && constraints.getUnit().isAllowed(dayMillis);
            cell.setEnabled(enabled);
            if (enabled) {
                cell.setOnClickListener(v -> listener.onDayClick(dayMillis));
            }
            grid.addView(cell, cellParams());
        }
    }

    private boolean isSelected(long dayMillis) {
        for (Long selected : selector.getSelectedDays()) {
            if (selected != null && selected / DateUtils.DAY_IN_MILLIS == dayMillis / DateUtils.DAY_IN_MILLIS) {
                return true;
            }
        }
        return false;
    }

    private static GridLayout.LayoutParams cellParams() {
        GridLayout.LayoutParams params = new GridLayout.LayoutParams(
            GridLayout.spec(GridLayout.UNDEFINED), GridLayout.spec(GridLayout.UNDEFINED, 1f));
        params.width = 0;
        return params;
    }

    public static class MonthHolder extends RecyclerView.ViewHolder {
        public final GridLayout grid;

        public MonthHolder(GridLayout grid) {
            super(grid);
            this.grid = grid;
        }
    }
}
