package app.core;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.math.MathUtils;

/** A coordinator behavior that moves its view up and down by an offset that it keeps across layouts. */
public class BaseView<V extends View> extends CoordinatorLayout.Behavior<V> {
    public ViewOffsetHelper offsetHelper;

    public int pendingTopOffset = 0;

    public BaseView() {
    }

    public BaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onLayoutChild(CoordinatorLayout parent, V child, int layoutDirection) {
        parent.onLayoutChild(child, layoutDirection);
        if (this.offsetHelper == null) {
            this.offsetHelper = new ViewOffsetHelper(child);
        }
        this.offsetHelper.captureLayout();
        this.offsetHelper.applyOffsets();
        if (this.pendingTopOffset != 0) {
            this.offsetHelper.setTopOffset(this.pendingTopOffset);
            this.pendingTopOffset = 0;
        }
        return true;
    }

    public int getTopAndBottomOffset() {
        return this.offsetHelper != null ? this.offsetHelper.getTopOffset() : 0;
    }

    public boolean setTopAndBottomOffset(int offset) {
        if (this.offsetHelper != null) {
            return this.offsetHelper.setTopOffset(offset);
        }
        this.pendingTopOffset = offset;
        return false;
    }

    /** Moves the view to {@code newOffset}; returns how far it moved (old offset minus new). */
    public int setTopBottomOffset(CoordinatorLayout parent, V view, int newOffset) {
        return setTopBottomOffset(parent, view, newOffset, Integer.MIN_VALUE, Integer.MAX_VALUE);
    }

    public int setTopBottomOffset(CoordinatorLayout parent, V view, int newOffset, int minOffset, int maxOffset) {
        int current = getTopAndBottomOffset();
        int consumed = 0;
        if (minOffset != 0 && current >= minOffset && current <= maxOffset) {
            int clamped = MathUtils.clamp(newOffset, minOffset, maxOffset);
            if (current != clamped) {
                setTopAndBottomOffset(clamped);
                consumed = current - clamped;
            }
        }
        return consumed;
    }
}
