/*
 * Builds fade animators for a view entering or leaving a scene. Each animator is a ValueAnimator
 * running from 0 to 1: a FadeUpdateListener maps its progress onto the view, and a FadeOutListener
 * receives a final alpha. The fraction field, 0.35 unless changed, is handed to the update
 * listener, so it must be set before animators are created to take effect.
 */
package app.core;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

public final class FadeTransition3 implements TransitionAnimators {
    public static final float DEFAULT_FRACTION = 0.35f;
    public float fraction = 0.35f;

    public float getFraction() {
        return this.fraction;
    }

    public void setFraction(float f) {
        this.fraction = f;
    }

    @Override
    public Animator createEnterAnimator(ViewGroup sceneRoot, View view) {
        // The enter fade heads for the view's current alpha and falls back to fully opaque when
        // that alpha is 0. For example, alpha 0.6 gives a target of 0.6, and alpha 0 gives 1.
        float startTo = 1.0f;
        if (view.getAlpha() != 0.0f) {
            startTo = view.getAlpha();
        }
        return createFadeAnimator(view, 0.0f, startTo, this.fraction, 1.0f, startTo);
    }

    @Override
    public Animator createExitAnimator(ViewGroup sceneRoot, View view) {
        // Exit swaps the ranges: it goes from the current alpha (or 1 when that is 0) down to 0,
        // with 0 and fraction as the intermediate pair. The same start alpha is also given to the
        // end listener.
        return createFadeAnimator(view, view.getAlpha() != 0.0f ? view.getAlpha() : 1.0f, 0.0f, 0.0f, this.fraction, view.getAlpha() != 0.0f ? view.getAlpha() : 1.0f);
    }

    public static Animator createFadeAnimator(View view, float startFromFraction, float startToFraction, float intermediateFromFraction, float fraction, float checkFraction) {
        // Progress always runs from 0 to 1; the listeners turn it into alpha values.
        ValueAnimator fade = ValueAnimator.ofFloat(0.0f, 1.0f);
        fade.addUpdateListener(new FadeUpdateListener(view, startFromFraction, startToFraction, intermediateFromFraction, fraction));
        fade.addListener(new FadeOutListener(view, checkFraction));
        return fade;
    }
}
