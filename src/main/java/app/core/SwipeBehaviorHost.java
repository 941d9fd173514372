/*
 * Swipe-to-dismiss behavior whose dismiss decision and touch tracking go to a delegate attached to
 * a transient bar. The static bindTarget lets other code attach the bar while setTarget stays
 * private.
 */
package app.core;

import android.view.MotionEvent;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public class SwipeBehaviorHost extends SwipeDismissBehavior<View> {
    public final SwipeDelegate delegate = new SwipeDelegate(this);

    public static void bindTarget(SwipeBehaviorHost host, TransientBar bar) {
        host.setTarget(bar);
    }

    private void setTarget(TransientBar<?> bar) {
        this.delegate.attachBar(bar);
    }

    @Override
    public boolean canDismiss(View view) {
        return this.delegate.canDismissView(view);
    }

    @Override
    public boolean onInterceptTouchEvent(CoordinatorLayout coordinatorLayout, View view, MotionEvent motionEvent) {
        // The delegate sees every touch first. Its return value is ignored, and the base class
        // alone decides interception.
        this.delegate.interceptTouch(coordinatorLayout, view, motionEvent);
        return super.onInterceptTouchEvent(coordinatorLayout, view, motionEvent);
    }
}
