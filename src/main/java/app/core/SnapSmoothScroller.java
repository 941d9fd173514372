/*
 * Smooth scroller for a SnapLayoutManager that measures horizontal distances with the manager's
 * scroll offsets instead of view bounds.
 */
package app.core;

import android.content.Context;
import android.graphics.PointF;
import android.view.View;

import androidx.recyclerview.widget.LinearSmoothScroller;

public class SnapSmoothScroller extends LinearSmoothScroller {
    public final SnapLayoutManager layoutManager;

    public SnapSmoothScroller(SnapLayoutManager layoutManager, Context context) {
        super(context);
        this.layoutManager = layoutManager;
    }

    /**
     * Returns the current offset minus the target position's offset in the default layout state,
     * truncated to int. The sign is the opposite of the scroll vector's because
     * LinearSmoothScroller scrolls by the negative of this value.
     */
    @Override
    public int calculateDxToMakeVisible(View view, int snapPreference) {
        SnapLayoutManager manager = this.layoutManager;
        return (int) (SnapLayoutManager.getScrollOffset(manager) - SnapLayoutManager.getScrollOffsetForPosition(manager, SnapLayoutManager.getLayoutState(manager).getDefaultState(), this.layoutManager.getPosition(view)));
    }

    @Override
    public PointF computeScrollVectorForPosition(int targetPosition) {
        // Without a layout state no vector can be computed, and LinearSmoothScroller then jumps
        // straight to the target position instead of animating.
        if (SnapLayoutManager.getLayoutState(this.layoutManager) == null) {
            return null;
        }
        SnapLayoutManager manager = this.layoutManager;
        return new PointF(SnapLayoutManager.getScrollOffsetForPosition(manager, SnapLayoutManager.getLayoutState(manager).getDefaultState(), targetPosition) - SnapLayoutManager.getScrollOffset(this.layoutManager), 0.0f);
    }
}
