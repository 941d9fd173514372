/*
 * Builds enter and exit animators that fade a view and change its scale together. One
 * ValueAnimator drives a progress value from 0 to 1. An update listener maps that progress onto
 * the alpha and scale ranges, and an end listener receives the final alpha.
 */
package app.core;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

public final class FadeScaleTransition implements ViewAnimatorProvider {

    /**
     * The scale the view starts from on enter and that is passed as the end scale on exit; the
     * default is 0.35.
     */
    public float scale = DEFAULT_SCALE;

    public float getScale() {
        return scale;
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

    @Override
    public Animator createEnterAnimator(ViewGroup parentView, View targetView) {
        // A view whose alpha is currently 0 is treated as fully opaque, so entering still fades up
        // to 1 instead of staying invisible.
        float currentAlpha = targetView.getAlpha() == 0.0f ? 1.0f : targetView.getAlpha();
        return createAnimator(targetView, 0.0f, currentAlpha, scale, 1.0f, currentAlpha);
    }

    @Override
    public Animator createExitAnimator(ViewGroup parentView, View targetView) {
        float currentAlpha = targetView.getAlpha() == 0.0f ? 1.0f : targetView.getAlpha();
        // The arguments are alpha from current to 0, scale arguments 0 and the configured scale,
        // and the current alpha handed to the end listener.
        return createAnimator(targetView, currentAlpha, 0.0f, 0.0f, scale, currentAlpha);
    }

    public static Animator createAnimator(View targetView, float alpha0, float alpha1, float scale0, float scale1, float finalAlpha) {
        ValueAnimator animator = ValueAnimator.ofFloat(0.0f, 1.0f);
        animator.addUpdateListener(new FadeUpdateListener(targetView, alpha0, alpha1, scale0, scale1));
        // The end listener gets finalAlpha, which is the view's starting alpha (or 1 when that was
        // 0), for both enter and exit.
        animator.addListener(new AlphaEndListener(targetView, finalAlpha));
        return animator;
    }

    public static final float DEFAULT_SCALE = 0.35f;
}
