/*
 * Bridges a ValueAnimator to a Background: on every frame the animator's current fraction is
 * passed to Background.updateProgress for the stored target.
 */
package app.core;

import android.animation.ValueAnimator;

public class AnimationProgressListener implements ValueAnimator.AnimatorUpdateListener {
    public final ProgressAnimation animation;
    public final Background target;

    public AnimationProgressListener(ProgressAnimation progressAnimation, Background background) {
        this.animation = progressAnimation;
        this.target = background;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        // getAnimatedFraction gives the interpolated fraction of the current frame, not the
        // animator's value, so the value range the animator was built with does not change what
        // the target receives.
        Background.updateProgress(this.target, valueAnimator.getAnimatedFraction());
    }
}
