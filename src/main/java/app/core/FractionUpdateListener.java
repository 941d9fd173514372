/*
 * Forwards each ValueAnimator frame's animated fraction to AnimationTarget.applyFraction for the
 * stored target; the owner reference is stored alongside it.
 */
package app.core;

import android.animation.ValueAnimator;

public class FractionUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final AnimationOwner owner;
    public final AnimationTarget target;

    public FractionUpdateListener(AnimationOwner owner,  AnimationTarget target) {
        this.owner = owner;
        this.target = target;}

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        AnimationTarget.applyFraction(this.target, animation.getAnimatedFraction());
    }
}
