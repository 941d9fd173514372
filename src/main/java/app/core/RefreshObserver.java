/*
 * Forwards data-set events to SlidingTabs: onChanged and onInvalidated both call refresh() on the
 * target, so the two events are handled identically.
 */
package app.core;

import android.database.DataSetObserver;

public class RefreshObserver extends DataSetObserver {
    public final SlidingTabs target;

    public RefreshObserver(SlidingTabs target) {
        this.target = target;
    }

    @Override // android.database.DataSetObserver
    public void onChanged() {
        this.target.refresh();
    }

    @Override // android.database.DataSetObserver
    public void onInvalidated() {
        this.target.refresh();
    }
}
