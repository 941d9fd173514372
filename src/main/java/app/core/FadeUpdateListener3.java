/*
 * Animator listener that turns each frame's Float value into two alphas through AlphaInterpolator,
 * written into a reused array, and applies them to two views; a null view is skipped.
 */
package app.core;

import android.animation.ValueAnimator;
import android.view.View;

public class FadeUpdateListener3 implements ValueAnimator.AnimatorUpdateListener {
    public final float[] alphas = new float[2];
    public final View firstView;
    public final View secondView;

    public FadeUpdateListener3(View view, View view2) {
        this.firstView = view;
        this.secondView = view2;
    }

    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        // The animated value must be a Float, or the cast throws ClassCastException.
        AlphaInterpolator.interpolate(((Float) valueAnimator.getAnimatedValue()).floatValue(), this.alphas);
        View view = this.firstView;
        if (view != null) {
            view.setAlpha(this.alphas[0]);
        }
        view = this.secondView;
        if (view != null) {
            view.setAlpha(this.alphas[1]);
        }
    }
}
