/*
 * Forwards every scroll change reported by a ViewTreeObserver to the tracker's updateProgress,
 * with no filtering or throttling in between.
 */
package app.core;

import android.view.ViewTreeObserver;

public class ScrollListener implements ViewTreeObserver.OnScrollChangedListener {
    public final ScrollProgressTracker target;

    public ScrollListener(ScrollProgressTracker target) {
        this.target = target;
    }

    @Override
    public void onScrollChanged() {
        target.updateProgress();
    }
}
