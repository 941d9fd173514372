/*
 * Drives a view's alpha from a ValueAnimator. On every frame it passes the four stored bounds and
 * the animator's current value to TransitionMath.lerp and applies the result. The animator must
 * produce Float values, or the cast fails.
 */
package app.core;

import android.animation.ValueAnimator;
import android.view.View;

public class FadeUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final float endMax;
    public final float endMin;
    public final float startMax;
    public final float startMin;
    public final View view;

    public FadeUpdateListener(View targetView, float startMin, float startMax, float endMin, float endMax) {
        this.view = targetView;
        this.startMin = startMin;
        this.startMax = startMax;
        this.endMin = endMin;
        this.endMax = endMax;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        this.view.setAlpha(TransitionMath.lerp(this.startMin, this.startMax, this.endMin, this.endMax, ((Float) animation.getAnimatedValue()).floatValue()));
    }
}
