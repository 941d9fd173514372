/*
 * On every animation frame, reads the animator's current value as a float and hands it, with the
 * alpha fixed at construction, to AnimationTarget.applyValue for the stored target.
 */
package app.core;

import android.animation.ValueAnimator;

/**
 * 动画更新监听器：把当前动画值和保存的数值交给目标处理。
 */
public class AlphaUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final AnimationTarget target;
    public final float alpha;

    public AlphaUpdateListener(AnimationTarget t, float a) {
        target = t;
        alpha = a;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        // The animator must produce Float values; any other value type makes this cast throw
        // ClassCastException.
        float value = (float) animator.getAnimatedValue();
        AnimationTarget.applyValue(target, value, alpha);
    }
}
