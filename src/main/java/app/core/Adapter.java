package app.core;

import android.content.Context;
import android.text.format.DateUtils;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The months of a {@link ContainerView}, one page a month: a grid of its days, in weeks ({@link AccessibilityHost}
 * with a {@link MonthGridAdapter}); a click on a day that may be picked goes to the listener.
 */
public class Adapter extends RecyclerView.Adapter<Adapter.MonthHolder> {

    /** Told when a day is clicked, with the start of the day (UTC). */
    public interface DayListener {
        void onDayClick(long day);

        default void select(Long day) {
            onDayClick(day);
        }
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

    public static DayListener listenerOf(Adapter adapter) {
        return adapter.listener;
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
        AccessibilityHost grid = new AccessibilityHost(parent.getContext());
        grid.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        grid.setOnItemClickListener(new ItemClickListener(this, grid));
        return new MonthHolder(grid);
    }

    @Override
    public void onBindViewHolder(MonthHolder holder, int position) {
        holder.grid.setAdapter(new MonthGridAdapter(itemAt(position), selector, constraints));
    }

    public static class MonthHolder extends RecyclerView.ViewHolder {
        public final AccessibilityHost grid;

        public MonthHolder(AccessibilityHost grid) {
            super(grid);
            this.grid = grid;
        }
    }
}
