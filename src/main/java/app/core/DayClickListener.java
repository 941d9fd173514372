/*
 * Handles a click on a day cell. It pairs the cell's index with the second value of the selector's
 * current pair, clamps that pair through the selector's constraints, stores it as current and
 * switches the selector to DAY mode.
 */
package app.core;

import android.view.View;

public class DayClickListener implements View.OnClickListener {
    public final int index;
    public final MonthAdapter presenter;

    public DayClickListener(MonthAdapter monthAdapter, int i) {
        this.presenter = monthAdapter;
        this.index = i;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        IntPair pair = IntPair.of(this.index, MonthAdapter.getDateSelector(this.presenter).getCurrent().second);
        // Restricting before setCurrent means an index outside the constraints is never stored as
        // it is.
        IntPair restricted = MonthAdapter.getDateSelector(this.presenter).getConstraints().restrict(pair);
        MonthAdapter.getDateSelector(this.presenter).setCurrent(restricted);
        MonthAdapter.getDateSelector(this.presenter).setMode(SelectionMode.DAY);
    }
}
