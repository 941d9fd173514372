/*
 * Builds enter and exit animators for a view from a single ValueAnimator running 0 to 1.
 * AlphaAnimationListener applies the alpha and scale for each frame, and AlphaEndListener handles
 * the end with a final alpha. The scale field sets the scale an enter animation ends at.
 */
package app.core;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

public final class FadeTransition implements TransitionAnimators {
    public float scale = 1.0F;

    public float getScale() {
        return this.scale;
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

    @Override
    public Animator createEnterAnimator(ViewGroup container, View view) {
        // A view at alpha 0 is treated as opaque, so it fades in to 1 instead of staying
        // invisible; a view at 0.5 fades from 0 to 0.5.
        float alpha = view.getAlpha() == 0.0F ? 1.0F : view.getAlpha();
        return createAlphaAnimator(view, 0.0F, alpha, 0.0F, this.scale, alpha);
    }

    @Override
    public Animator createExitAnimator(ViewGroup container, View view) {
        float alpha = view.getAlpha() == 0.0F ? 1.0F : view.getAlpha();
        // Exit fades from the current alpha down to 0, using the same 0-alpha-means-1 rule as
        // enter.
        return createAlphaAnimator(view, alpha, 0.0F, 0.0F, 1.0F, alpha);
    }

    public static Animator createAlphaAnimator(View view, float startAlpha, float endAlpha, float startScale, float endScale, float finalAlpha) {
        ValueAnimator animator = ValueAnimator.ofFloat(new float[]{0.0F, 1.0F});
        animator.addUpdateListener(new AlphaAnimationListener(view, startAlpha, endAlpha, startScale, endScale));
        animator.addListener(new AlphaEndListener(view, finalAlpha));
        return animator;
    }
}
