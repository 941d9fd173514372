/*
 * Keeps a ToolbarHost in step with the layout of a floating action button. On each layout pass it
 * copies the owner's rect into the button's inset and sizes and positions the toolbar from that
 * rect. While the owner's state is 0, it also recomputes the button's margins, then calls
 * updateLayout. When the toolbar is gone or the view is of another type, the listener unregisters
 * itself.
 */
package app.core;

import android.graphics.RectF;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public class LayoutChangeListener implements View.OnLayoutChangeListener {
    public final ToolbarBehavior owner;

    public LayoutChangeListener(ToolbarBehavior owner) {
        this.owner = owner;
    }

    @Override
    public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        ToolbarHost toolbar = (ToolbarHost) ToolbarBehavior.getToolbarRef(this.owner).get();
        if (toolbar != null && ((view instanceof FloatingActionButtonView) || (view instanceof ExtendedFloatingActionButton))) {
            int height = view.getHeight();
            if (view instanceof FloatingActionButtonView) {
                FloatingActionButtonView fab = (FloatingActionButtonView) view;
                fab.setInsetRect(ToolbarBehavior.getRect(this.owner));
                height = ToolbarBehavior.getRect(this.owner).height();
                toolbar.setHeight(height);
                // mapRect rewrites the RectF it is given, so it works on a copy of the owner's
                // rect.
                toolbar.setBounds(fab.getTransform().getMatrix().mapRect(new RectF(ToolbarBehavior.getRect(this.owner))));
            }
            CoordinatorLayout.LayoutParams lp = (CoordinatorLayout.LayoutParams) view.getLayoutParams();
            if (ToolbarBehavior.getState(this.owner) == 0) {
                if (ToolbarHost.getAlignment(toolbar) == 1) {
                    // Half the gap between measured height and content height is taken off the
                    // margin: with a 16px dimension, a measured height of 56 and a height of 40,
                    // the margin is 16 - 8 = 8, plus the bottom offset.
                    int appliedMargin = toolbar.getResources().getDimensionPixelOffset(ResourceIds5.FAB_BOTTOM_MARGIN) - ((view.getMeasuredHeight() - height) / 2);
                    lp.bottomMargin = appliedMargin + ToolbarHost.getBottomOffset(toolbar);
                }
                lp.leftMargin = ToolbarHost.getStartPadding(toolbar);
                lp.rightMargin = ToolbarHost.getEndPadding(toolbar);
                if (ViewUtils.isLayoutRtl(view)) {
                    lp.leftMargin += ToolbarHost.getExtraOffset(toolbar);
                } else {
                    lp.rightMargin += ToolbarHost.getExtraOffset(toolbar);
                }
            }
            ToolbarHost.updateLayout(toolbar);
            return;
        }
        view.removeOnLayoutChangeListener(this);
    }
}
