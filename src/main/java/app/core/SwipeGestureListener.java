/*
 * Turns fling gestures into swipe callbacks in one of four directions. It picks the axis with the
 * larger movement and requires both distance and velocity on that axis to exceed 100.
 */
package app.core;

import android.view.GestureDetector;
import android.view.MotionEvent;

public final class SwipeGestureListener extends GestureDetector.SimpleOnGestureListener {
    public static final int SWIPE_DISTANCE_THRESHOLD = 100;
    public static final int SWIPE_VELOCITY_THRESHOLD = 100;
    public final GestureTouchListener callback;

    public SwipeGestureListener(GestureTouchListener callback) {
        this.callback = callback;
    }

    public SwipeGestureListener(GestureTouchListener callback, GestureListenerToken token) {
        this(callback);
    }

    @Override
    public boolean onDown(MotionEvent e) {
        // Returning true for the down event lets the detector keep tracking the gesture so it can
        // later report the fling.
        return true;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        boolean result = false;
        try {
            float diffY = e2.getY() - e1.getY();
            float diffX = e2.getX() - e1.getX();
            // The larger axis wins: 150 right and 40 down is horizontal, so onSwipeRight fires if
            // velocityX also exceeds 100. Equal movement counts as vertical.
            if (Math.abs(diffX) > Math.abs(diffY)) {
                if (Math.abs(diffX) > 100.0f && Math.abs(velocityX) > 100.0f) {
                    if (diffX > 0.0f) {
                        this.callback.onSwipeRight();
                    } else {
                        this.callback.onSwipeLeft();
                    }
                    result = true;
                }
            } else if (Math.abs(diffY) > 100.0f && Math.abs(velocityY) > 100.0f) {
                if (diffY > 0.0f) {
                    this.callback.onSwipeDown();
                } else {
                    this.callback.onSwipeUp();
                }
                result = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
