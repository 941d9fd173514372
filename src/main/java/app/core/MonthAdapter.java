/*
 * RecyclerView adapter that shows one item per year across the selector's constraint range, where
 * position 0 is the start year. Each bound item shows its year as formatted text with a year
 * content description, is styled with the calendar style's year, today-year or selected-year
 * style, and gets a click listener carrying that year.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Calendar;
import java.util.Locale;

public class MonthAdapter extends RecyclerView.Adapter<TextViewHolder> {
    public final ContainerView<?> dateSelector;

    public static ContainerView getDateSelector(MonthAdapter adapter) {
        return adapter.dateSelector;
    }

    public MonthAdapter(ContainerView<?> dateSelector2) {
        this.dateSelector = dateSelector2;
    }

    @Override
    public TextViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TextViewHolder((TextView) LayoutInflater.from(parent.getContext()).inflate(ResourceIds16.yearLayout, parent, false));
    }

    @Override
    public void onBindViewHolder(TextViewHolder holder, int position) {
        // getDayForPosition returns start year plus position, so start 2000 at position 5 gives
        // 2005.
        int month = getDayForPosition(position);
        TextView text = holder.textView;
        text.setText(String.format(Locale.getDefault(), CryptoUtil2.decodeShiftString("", (short) (KeyProviderI.getKey() ^ 0xffffa365)), new Object[]{Integer.valueOf(month)}));
        text.setContentDescription(DateRangeFormatter.formatYear(text.getContext(), month));
        CalendarStyle styles2 = this.dateSelector.getCalendarStyle();
        Calendar current = CalendarProvider.getTodayCalendar();
        // Calendar field 1 is YEAR, so an item for the current year starts with the today style.
        ButtonStyle styleToUse = current.get(1) == month ? styles2.todayYear : styles2.year;
        for (Long selection : this.dateSelector.getSelector().getSelectedDays()) {
            // current is reused as scratch space for each selection, so it no longer holds today's
            // date after this loop.
            current.setTimeInMillis(selection.longValue());
            // Any selected day that falls in this item's year switches the style to the selected
            // style, which takes precedence over the today style.
            if (current.get(1) == month) {
                styleToUse = styles2.selectedYear;
            }
        }
        styleToUse.applyDefaultTo(text);
        text.setOnClickListener(createDayClickListener(month));
    }

    private View.OnClickListener createDayClickListener(int month) {
        return new DayClickListener(this, month);
    }

    @Override
    public int getItemCount() {
        // One item per year in the constraints' span.
        return this.dateSelector.getConstraints().getYearSpan();
    }

    /**
     * Inverse of getDayForPosition: year 2005 with start year 2000 gives position 5.
     */
    public int getPositionInMonth(int position) {
        return position - this.dateSelector.getConstraints().getStart().year;
    }

    public int getDayForPosition(int position) {
        return this.dateSelector.getConstraints().getStart().year + position;
    }
}
