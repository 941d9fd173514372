/*
 * After each global layout, measures where the watched view sits on screen and sets its inset
 * flags for each edge it touches.
 */
package app.core;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.view.ViewTreeObserver;

public class LayoutWatcher
implements ViewTreeObserver.OnGlobalLayoutListener {
    public final WatchedView view;

    public LayoutWatcher(WatchedView watchedView) {
        this.view = watchedView;
    }

    @Override
    public void onGlobalLayout() {
        // Fills the view's shared location array first; every later check reads x from index 0 and
        // y from index 1 of that array.
        this.view.getLocationOnScreen(WatchedView.locationOf(this.view));
        boolean bl = WatchedView.locationOf(this.view)[1] == 0;
        WatchedView.controllerOf(this.view).setAtTop(bl);
        this.view.setTopInset(bl && this.view.hasTopInset());
        // x of 0, or a right edge at x 0, counts as touching the left side.
        boolean bl2 = WatchedView.locationOf(this.view)[0] == 0 || WatchedView.locationOf(this.view)[0] + this.view.getWidth() == 0;
        this.view.setLeftInset(bl2);
        Activity activity = ActivityLookup.activityOf(this.view.getContext());
        if (activity == null) return;
        // Below API 21, or with no activity, the bottom and right flags keep their previous
        // values.
        if (Build.VERSION.SDK_INT < 21) return;
        Rect rect = WindowBounds.getWindowBounds(activity);
        boolean atBottom = rect.height() - this.view.getHeight() == WatchedView.locationOf(this.view)[1];
        // The bottom inset applies only when the navigation bar color is not fully transparent and
        // the view reports that it has a bottom inset.
        boolean navigationBarVisible = Color.alpha(activity.getWindow().getNavigationBarColor()) != 0;
        this.view.setBottomInset(atBottom && navigationBarVisible && this.view.hasBottomInset());
        boolean atRight = rect.width() == WatchedView.locationOf(this.view)[0] || rect.width() - this.view.getWidth() == WatchedView.locationOf(this.view)[0];
        this.view.setRightInset(atRight);
    }
}
