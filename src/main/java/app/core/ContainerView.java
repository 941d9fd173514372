package app.core;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Calendar picker fragment: pages of months ({@link Adapter}) to pick days in, and a grid of years
 * ({@link MonthAdapter}) to jump to; the month button in the header switches between the two.
 */
public class ContainerView<S> extends ObserverFragment<S> {

    public static final String GRID_SELECTOR_KEY = "GRID_SELECTOR_KEY";
    public static final String CALENDAR_CONSTRAINTS_KEY = "CALENDAR_CONSTRAINTS_KEY";
    public static final String CURRENT_MONTH_KEY = "CURRENT_MONTH_KEY";
    public static final int YEAR_COLUMNS = 3;

    public SelectableItem<S> dateSelector;
    public DateRange constraints;
    public IntPair current;
    public SelectionMode mode = SelectionMode.DAY;
    public CalendarStyle calendarStyle;
    public RecyclerView recyclerView;
    public RecyclerView yearSelector;
    public LinearLayoutManager layoutManager;
    public View dayFrame;
    public View yearFrame;
    public AppCompatButton monthDropSelect;
    public Adapter adapter;

    public static <T> ContainerView<T> newInstance(SelectableItem<T> dateSelector, DateRange constraints) {
        ContainerView<T> fragment = new ContainerView<>();
        Bundle args = new Bundle();
        args.putParcelable(GRID_SELECTOR_KEY, dateSelector);
        args.putParcelable(CALENDAR_CONSTRAINTS_KEY, constraints);
        args.putParcelable(CURRENT_MONTH_KEY, constraints.getAnchor());
        fragment.setArguments(args);
        return fragment;
    }

    public static RecyclerView viewOf(ContainerView<?> calendar) {
        return calendar.recyclerView;
    }

    public static SelectableItem<?> selectionOf(ContainerView<?> calendar) {
        return calendar.dateSelector;
    }

    public static CalendarStyle styleOf(ContainerView<?> calendar) {
        return calendar.calendarStyle;
    }

    /** The frame of the day pages (visible while days are picked). */
    public static View getView(ContainerView<?> calendar) {
        return calendar.dayFrame;
    }

    public static IntPair bindPosition(ContainerView<?> calendar, IntPair month) {
        calendar.current = month;
        return month;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle state = savedInstanceState != null ? savedInstanceState : requireArguments();
        dateSelector = state.getParcelable(GRID_SELECTOR_KEY);
        constraints = state.getParcelable(CALENDAR_CONSTRAINTS_KEY);
        current = state.getParcelable(CURRENT_MONTH_KEY);
        if (current == null) {
            current = constraints.restrict(IntPair.of(CalendarProvider.getTodayCalendar().get(java.util.Calendar.YEAR),
                CalendarProvider.getTodayCalendar().get(java.util.Calendar.MONTH)));
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable(GRID_SELECTOR_KEY, dateSelector);
        outState.putParcelable(CALENDAR_CONSTRAINTS_KEY, constraints);
        outState.putParcelable(CURRENT_MONTH_KEY, current);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = inflater.getContext();
        calendarStyle = new CalendarStyle(context);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);

        LinearLayout header = new LinearLayout(context);
        header.setOrientation(LinearLayout.HORIZONTAL);
        monthDropSelect = new AppCompatButton(context);
        ViewCompat.setAccessibilityDelegate(monthDropSelect, new HintAccessibilityDelegate(this));
        AppCompatButton monthPrev = new AppCompatButton(context);
        AppCompatButton monthNext = new AppCompatButton(context);
        header.addView(monthDropSelect, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        header.addView(monthPrev);
        header.addView(monthNext);
        root.addView(header);

        FrameLayout frames = new FrameLayout(context);
        root.addView(frames);

        adapter = new Adapter(context, dateSelector, constraints, this::onDayClick);
        recyclerView = new RecyclerView(context);
        layoutManager = new ExtraSpaceLinearLayoutManager(this, context, RecyclerView.HORIZONTAL, false, RecyclerView.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        ViewCompat.setAccessibilityDelegate(recyclerView, new NonScrollableAccessibilityDelegate(this));
        new PagerSnapHelper().attachToRecyclerView(recyclerView);
        recyclerView.addOnScrollListener(new ScrollPositionListener(this, adapter, monthDropSelect));
        dayFrame = recyclerView;
        frames.addView(recyclerView);

        yearSelector = new RecyclerView(context);
        yearSelector.setHasFixedSize(true);
        yearSelector.setLayoutManager(new GridLayoutManager(context, YEAR_COLUMNS, RecyclerView.VERTICAL, false));
        yearSelector.setAdapter(new MonthAdapter(this));
        yearSelector.addItemDecoration(new GridDecoration(this));
        yearFrame = yearSelector;
        frames.addView(yearSelector);

        monthPrev.setOnClickListener(new PreviousItemClickListener(this, adapter));
        monthNext.setOnClickListener(v -> {
            int next = layoutManager.findFirstVisibleItemPosition() + 1;
            if (next < adapter.getItemCount()) {
                scrollToItem(adapter.itemAt(next));
            }
        });
        monthDropSelect.setOnClickListener(v -> setMode(mode == SelectionMode.DAY ? SelectionMode.YEAR : SelectionMode.DAY));

        setMode(SelectionMode.DAY);
        int position = adapter.positionOf(current);
        recyclerView.scrollToPosition(position);
        monthDropSelect.setText(adapter.labelAt(position));
        return root;
    }

    private void onDayClick(long day) {
        dateSelector.setId(day);
        for (ValueHandler<S> listener : listeners) {
            listener.onValue(dateSelector.getItem());
        }
        adapter.notifyDataSetChanged();
        if (yearSelector != null && yearSelector.getAdapter() != null) {
            yearSelector.getAdapter().notifyDataSetChanged();
        }
    }

    @Override
    public SelectableItem<S> createState() {
        return dateSelector;
    }

    public SelectableItem<S> getSelector() {
        return dateSelector;
    }

    public CalendarStyle getCalendarStyle() {
        return calendarStyle;
    }

    public DateRange getConstraints() {
        return constraints;
    }

    public IntPair getCurrent() {
        return current;
    }

    /** Shows the month, scrolling there at once when it is far, else smoothly. */
    public void setCurrent(IntPair month) {
        int newPosition = adapter.positionOf(month);
        int distance = newPosition - adapter.positionOf(current);
        current = month;
        if (Math.abs(distance) > 3) {
            recyclerView.scrollToPosition(newPosition);
        } else {
            recyclerView.smoothScrollToPosition(newPosition);
        }
        monthDropSelect.setText(adapter.labelAt(newPosition));
    }

    public void scrollToItem(IntPair month) {
        setCurrent(month);
    }

    public LinearLayoutManager getLayoutManager() {
        return layoutManager;
    }

    /** Shows the year grid or the day pages. */
    public void setMode(SelectionMode selectionMode) {
        mode = selectionMode;
        if (selectionMode == SelectionMode.YEAR) {
            yearSelector.getLayoutManager().scrollToPosition(current.year - constraints.getStart().year);
            yearFrame.setVisibility(View.VISIBLE);
            dayFrame.setVisibility(View.GONE);
        } else {
            yearFrame.setVisibility(View.GONE);
            dayFrame.setVisibility(View.VISIBLE);
            setCurrent(current);
        }
    }
}
