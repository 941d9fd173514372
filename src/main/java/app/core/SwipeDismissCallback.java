/*
 * ViewLayoutDelegate that settles a dragged child view horizontally, using sizes, thresholds and
 * the ViewDragHelper supplied by a TypedViewHolder. The view's left edge moves between getMinSize
 * and getMaxSize, the latter being the parent size. computeOffset picks one of two states, 3 or 5,
 * from the release velocity and position; canScroll asks the holder for that state's target and
 * starts the motion through ViewDragHelper. setMargins and getMarginSize keep the position in the
 * right margin.
 */
package app.core;

import android.view.View;
import android.view.ViewGroup;

import androidx.customview.widget.ViewDragHelper;

public final class SwipeDismissCallback extends ViewLayoutDelegate {
    public final TypedViewHolder<? extends View> delegate;

    public SwipeDismissCallback(TypedViewHolder<? extends View> delegate) {
        this.delegate = delegate;
    }

    @Override // app.core.ViewLayoutDelegate
    public int getMaxSize() {
        return this.delegate.getParentSize();
    }

    @Override // app.core.ViewLayoutDelegate
    public int getMinSize() {
        // Parent size less start padding and start margin, floored at 0, e.g. parent 400, padding
        // 80 and margin 20 give 300.
        return Math.max(0, (getMaxSize() - this.delegate.getPaddingStart()) - this.delegate.getMarginStart());
    }

    private boolean isPastHalfway(View view) {
        // Compares left with half the range width, e.g. max 400 and min 100 give a threshold of
        // 150.
        return view.getLeft() > (getMaxSize() - getMinSize()) / 2;
    }

    @Override
    public int computeOffset(View view, float velocityX, float velocityY) {
        // Any leftward velocity settles to state 3 at once.
        if (velocityX < 0.0f) {
            return 3;
        }
        if (isClamped(view, velocityX)) {
            // Once the projected edge passes the release threshold, a fling beyond the holder's
            // vertical threshold or a view past halfway gives 5, otherwise 3.
            return isFlingToRight(velocityX, velocityY) || isPastHalfway(view) ? 5 : 3;
        } else if (velocityX == 0.0f || !VelocityUtils.isFling(velocityX, velocityY)) {
            // Without a fling the nearer end wins and a tie gives 5, e.g. min 100, max 400, left
            // 260: distances 160 and 140, so 5.
            return Math.abs(view.getLeft() - getMinSize()) >= Math.abs(view.getLeft() - getMaxSize()) ? 5 : 3;
        } else {
            return 5;
        }
    }

    private boolean isFlingToRight(float velocityX, float velocityY) {
        return VelocityUtils.isFling(velocityX, velocityY) && velocityY > this.delegate.getFlingThreshold();
    }

    @Override
    public boolean isClamped(View view, float velocityX) {
        // Projects the right edge by velocity times the drag scale and tests its absolute value
        // against the release threshold.
        return Math.abs(((float) view.getRight()) + (velocityX * this.delegate.getDragScale())) > this.delegate.getReleaseThreshold();
    }

    @Override
    public boolean canScroll(View view, int state, boolean settle) {
        int targetPosition = this.delegate.getTargetPosition(state);
        ViewDragHelper viewDragHelper = this.delegate.getViewDragHelper();
        // settleCapturedViewAt only works while a captured view is being released,
        // smoothSlideViewTo works any time; both return true while motion remains, and a missing
        // helper gives false.
        return viewDragHelper != null && (settle ? viewDragHelper.settleCapturedViewAt(targetPosition, view.getTop()) : viewDragHelper.smoothSlideViewTo(view, targetPosition, view.getTop()));
    }

    @Override // app.core.ViewLayoutDelegate
    public <V extends View> int measureChild(V view) {
        return view.getLeft() - this.delegate.getMarginStart();
    }

    @Override
    public float getWeight(int position) {
        float maxSize = getMaxSize();
        // Weight is 1 at min and 0 at max, e.g. max 400, min 300, position 350 gives 0.5.
        return (maxSize - position) / (maxSize - getMinSize());
    }

    @Override // app.core.ViewLayoutDelegate
    public void setMargins(ViewGroup.MarginLayoutParams params, int left, int right) {
        int parentSize = this.delegate.getParentSize();
        // Positions beyond the parent size leave rightMargin unchanged.
        if (left <= parentSize) {
            params.rightMargin = parentSize - left;
        }
    }

    @Override // app.core.ViewLayoutDelegate
    public int getMarginSize(ViewGroup.MarginLayoutParams params) {
        return params.rightMargin;
    }

    @Override
    public int getSpacing() {
        return 0;
    }
}
