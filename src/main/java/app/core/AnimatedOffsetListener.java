/*
 * Forwards each frame of a ValueAnimator to the layout as a new top/bottom offset, relative to the
 * given CoordinatorLayout parent and anchor.
 */
package app.core;

import android.animation.ValueAnimator;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public class AnimatedOffsetListener implements ValueAnimator.AnimatorUpdateListener {
    public final BaseView layout;
    public final CoordinatorLayout parent;
    public final Anchor anchor;

    public AnimatedOffsetListener(BaseView view, CoordinatorLayout parent, Anchor anchor) {
        this.layout = view;
        this.parent = parent;
        this.anchor = anchor;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        // The cast expects the animator to produce Integer values, as ofInt does. Any other value
        // type throws ClassCastException here.
        this.layout.setTopBottomOffset(this.parent, this.anchor, ((Integer) animator.getAnimatedValue()).intValue());
    }
}
