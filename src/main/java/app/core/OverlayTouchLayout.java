/*
 * Frame layout that lets a touch listener observe every event passing through interception,
 * including events headed for child views.
 */
package app.core;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

public class OverlayTouchLayout
extends FrameLayout {
    public View.OnTouchListener touchListener;

    public OverlayTouchLayout(Context context) {
        super(context);
    }

    public OverlayTouchLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public OverlayTouchLayout(Context context, AttributeSet attributeSet, int n) {
        super(context, attributeSet, n);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        // The listener's return value is ignored, so it cannot consume or intercept the event.
        // FrameLayout's default decides that.
        View.OnTouchListener onTouchListener = this.touchListener;
        if (onTouchListener != null) {
            onTouchListener.onTouch(this, motionEvent);
        }
        return super.onInterceptTouchEvent(motionEvent);
    }

    /**
     * The listener is kept here instead of being passed to View, so the normal onTouch dispatch
     * for this view never calls it.
     */
    @Override
    public void setOnTouchListener(View.OnTouchListener onTouchListener) {
        this.touchListener = onTouchListener;
    }
}
