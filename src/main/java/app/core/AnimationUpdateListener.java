/*
 * Relays each animation frame's float value to the update listener held by an AnimatedValueOwner,
 * skipping frames while no listener is set.
 */
package app.core;

import android.animation.ValueAnimator;

public class AnimationUpdateListener implements ValueAnimator.AnimatorUpdateListener
{
    public final AnimatedValueOwner owner;
    
    public AnimationUpdateListener(final AnimatedValueOwner owner) {
        this.owner = owner;
    }
    
    @Override
    public void onAnimationUpdate(final ValueAnimator valueAnimator) {
        // Assumes a float animator; any other value type throws ClassCastException here.
        final float value = (Float) valueAnimator.getAnimatedValue();
        if (AnimatedValueOwner.getUpdateListener(this.owner) != null) {
            AnimatedValueOwner.getUpdateListener(this.owner).onValueUpdate(value);
        }
    }
}
