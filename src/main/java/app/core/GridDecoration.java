/*
 * Paints a band behind each selected range on a RecyclerView grid whose adapter is a MonthAdapter.
 * For every range in the ContainerView selection, it maps both ends to adapter positions. It then
 * draws one rectangle per grid row between those positions. The band starts at the middle of the
 * first item and ends at the middle of the last, and rows in between are painted at full width.
 * Vertical insets and the paint come from ContainerView.styleOf(config).
 */
package app.core;

import android.graphics.Canvas;
import android.view.View;

import androidx.core.util.Pair;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Calendar;

public class GridDecoration extends RecyclerView.ItemDecoration {

    public final ContainerView config;

    /**
     * Both calendars are scratch state, reused for every range on every draw, so no Calendar is
     * allocated per frame.
     */
    public final Calendar startCalendar = CalendarProvider.now();
    public final Calendar endCalendar = CalendarProvider.now();

    public GridDecoration(ContainerView config) {
        this.config = config;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.Adapter adapter = parent.getAdapter();
        // With any other adapter or layout manager nothing is drawn.
        if (!(adapter instanceof MonthAdapter) || !(parent.getLayoutManager() instanceof GridLayoutManager)) {
            return;
        }
        MonthAdapter monthAdapter = (MonthAdapter) adapter;
        GridLayoutManager layoutManager = (GridLayoutManager) parent.getLayoutManager();

        for (Pair<Long, Long> range : ContainerView.selectionOf(config).ranges()) {
            // A range missing either end is skipped, not drawn.
            if (range.first == null || range.second == null) {
                continue;
            }

            startCalendar.setTimeInMillis(range.first);
            endCalendar.setTimeInMillis(range.second);

            // Each position is looked up from the YEAR field of its end, passed to
            // getPositionInMonth.
            int firstPosition = monthAdapter.getPositionInMonth(startCalendar.get(java.util.Calendar.YEAR));
            int lastPosition = monthAdapter.getPositionInMonth(endCalendar.get(java.util.Calendar.YEAR));

            View firstView = layoutManager.findViewByPosition(firstPosition);
            View lastView = layoutManager.findViewByPosition(lastPosition);

            // The row index is the position divided by the span count; with 3 spans, position 7 is
            // in row 2.
            int firstRow = firstPosition / layoutManager.getSpanCount();
            int lastRow = lastPosition / layoutManager.getSpanCount();

            for (int row = firstRow; row <= lastRow; row++) {
                // The first item of a row gives the row's top and bottom. Rows that are scrolled
                // out of view return null and are skipped.
                View rowView = layoutManager.findViewByPosition(row * layoutManager.getSpanCount());
                if (rowView == null) {
                    continue;
                }
                int top = rowView.getTop() + ContainerView.styleOf(config).insets.getTopInset();
                int bottom = rowView.getBottom() - ContainerView.styleOf(config).insets.getBottomInset();
                // The band starts at the first item's horizontal centre only on the first row and
                // only when that view is laid out; otherwise it starts at 0.
                int left = row == firstRow && firstView != null ? firstView.getLeft() + firstView.getWidth() / 2 : 0;
                int right = row == lastRow && lastView != null ? lastView.getLeft() + lastView.getWidth() / 2 : parent.getWidth();

                c.drawRect(left, top, right, bottom, ContainerView.styleOf(config).paint);
            }
        }
    }
}
