package app.core;

import android.view.MotionEvent;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

/** Holds a message bar's timeout while a finger is on the bar, and lets only the bar be swiped away. */
public class SwipeDelegate {
    public ProgressView record;
    public View barView;

    public SwipeDelegate(SwipeDismissBehavior<?> behavior) {
        behavior.setStartAlphaFraction(0.1f);
        behavior.setEndAlphaFraction(0.6f);
        behavior.setSwipeDirection(SwipeDismissBehavior.SWIPE_DIRECTION_START_TO_END);
    }

    public void attachBar(TransientBar<?> bar) {
        this.record = bar.record;
        this.barView = bar.view;
    }

    public boolean canDismissView(View view) {
        return view != null && view == barView;
    }

    public void interceptTouch(CoordinatorLayout parent, View child, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (parent.isPointInChildBounds(child, (int) event.getX(), (int) event.getY())) {
                    SnackbarManager.getInstance().pauseTimeout(record);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                SnackbarManager.getInstance().resumeTimeout(record);
                break;
            default:
                break;
        }
    }
}
