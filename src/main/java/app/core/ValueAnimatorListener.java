/*
 * Animates a target's offset linearly by animated fraction, from its value at the first update to
 * an end value the subclass computes. On finish it snaps to the end value.
 */
package app.core;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;

public abstract class ValueAnimatorListener extends AnimatorListenerAdapter implements ValueAnimator.AnimatorUpdateListener {
    public float endValue;
    public final ToggleOwner target;
    public float startValue;
    public boolean running;

    public abstract float computeEndValue();

    public ValueAnimatorListener(ToggleOwner the) {
        this.target = the;
    }

    public ValueAnimatorListener(ToggleOwner the, AnimatorListenerToken token) {
        this(the);
    }

    @Override
    public void onAnimationUpdate(ValueAnimator va) {
        // Start and end are captured on the first update, not at construction, so the start is the
        // offset when the animation runs; a null view starts from 0.
        if (!this.running) {
            this.startValue = this.target.view == null ? 0.0f : this.target.view.getOffset();
            this.endValue = computeEndValue();
            this.running = true;
        }
        // With start 0, end 200 and fraction 0.25 the offset is 50; the cast truncates toward
        // zero.
        this.target.setOffset((int) (this.startValue + ((this.endValue - this.startValue) * va.getAnimatedFraction())));
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        this.target.setOffset((int) this.endValue);
        // Clearing running makes the next animation capture a fresh start and end.
        this.running = false;
    }
}
