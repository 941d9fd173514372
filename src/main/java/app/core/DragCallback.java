/*
 * Drives horizontal dragging of the view held by a TypedViewHolder through ViewDragHelper. Capture
 * is allowed only for that exact view, and only while the holder's state is not 1. Moves keep the
 * top fixed and clamp the left edge between the holder's minimum edge and its drag range, and each
 * move updates the holder's view margins through the anchor. On release the anchor picks a target
 * edge from the fling velocity, and the holder settles the view there.
 */
package app.core;

import android.view.View;
import android.view.ViewGroup;

import androidx.core.math.MathUtils;
import androidx.customview.widget.ViewDragHelper;

public class DragCallback extends ViewDragHelper.Callback {
    public final TypedViewHolder owner;

    public DragCallback(TypedViewHolder typedViewHolder) {
        this.owner = typedViewHolder;
    }

    @Override
    public boolean tryCaptureView(View view, int i) {
        // Compares by identity against the weakly referenced view, so a cleared reference or a
        // different view refuses capture.
        return (TypedViewHolder.getState(this.owner) != 1) && (TypedViewHolder.getViewRef(this.owner) != null && TypedViewHolder.getViewRef(this.owner).get() == view);
    }

    @Override
    public void onViewPositionChanged(View view, int i, int i2, int i3, int i4) {
        View view2 = this.owner.getView();
        if (view2 != null) {
            // Margins are recomputed from the dragged view's left and right edges and reapplied so
            // layout picks them up. This is skipped when the holder's view or its params are null.
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) view2.getLayoutParams();
            if (marginLayoutParams != null) {
                TypedViewHolder.getAnchor(this.owner).updateMargins(marginLayoutParams, view.getLeft(), view.getRight());
                view2.setLayoutParams(marginLayoutParams);
            }
        }
        TypedViewHolder.notifyPositionChanged(this.owner, view, i);
    }

    @Override
    public void onViewDragStateChanged(int i) {
        // ViewDragHelper reports 1 as STATE_DRAGGING. The holder moves to state 1 only if dragging
        // is enabled for it.
        if (i == 1 && TypedViewHolder.isDragEnabled(this.owner)) {
            this.owner.setState(1);
        }
    }

    @Override
    public void onViewReleased(View view, float f, float f2) {
        TypedViewHolder typedViewHolder = this.owner;
        TypedViewHolder.settleTo(typedViewHolder, view, TypedViewHolder.getAnchor(typedViewHolder).computeTargetEdge(view, f, f2), this.owner.getSettleOffset());
    }

    @Override
    public int clampViewPositionVertical(View view, int i, int i2) {
        // Returning the current top blocks any vertical movement.
        return view.getTop();
    }

    @Override
    public int clampViewPositionHorizontal(View view, int i, int i2) {
        // Example: with a minimum edge of 0 and a range of 300, a proposed left of 350 becomes 300
        // and a proposed left of -20 becomes 0.
        return MathUtils.clamp(i, this.owner.getMinEdge(), TypedViewHolder.getDragRange(this.owner));
    }

    @Override
    public int getViewHorizontalDragRange(View view) {
        return TypedViewHolder.getDragRange(this.owner);
    }
}
