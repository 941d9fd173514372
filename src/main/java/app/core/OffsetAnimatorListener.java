/*
 * Applies each animated integer value as the vertical offset of the owner's view. Depending on
 * TransientBar.useOffsetTopAndBottom(), it either shifts the view's layout by the change since the
 * last frame or sets its translation directly.
 */
package app.core;

import android.animation.ValueAnimator;

import androidx.core.view.ViewCompat;

public class OffsetAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final int initialOffset;
    public int lastOffset;
    public final TransientBar owner;

    public OffsetAnimatorListener(TransientBar owner, int initialOffset) {
        this.owner = owner;
        this.initialOffset = initialOffset;
        this.lastOffset = initialOffset;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator val) {
        int value = ((Integer) val.getAnimatedValue()).intValue();
        if (TransientBar.useOffsetTopAndBottom()) {
            // move by the difference to the previously applied value
            ViewCompat.offsetTopAndBottom(this.owner.view, value - this.lastOffset);
        } else {
            this.owner.view.setTranslationY((float) value);
        }
        // This is recorded in both branches, so the offset path always works from the value
        // applied last. Because it starts at initialOffset, the first frame moves the view by
        // value minus initialOffset.
        this.lastOffset = value;
    }
}
