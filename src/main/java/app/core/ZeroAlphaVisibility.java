/*
 * Visibility transition whose appear and disappear animators both animate a single float value of
 * zero, tied to no view property.
 */
package app.core;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

import androidx.transition.TransitionValues;
import androidx.transition.Visibility;

public final class ZeroAlphaVisibility extends Visibility {

    @Override
    public Animator onDisappear(ViewGroup sceneRoot, View view, TransitionValues startValues, TransitionValues endValues) {
        // A one-value ofFloat animates toward 0, and no listener links it to view, so the view
        // itself is left unchanged by this animator.
        return ValueAnimator.ofFloat(0.0F);
    }

    @Override
    public Animator onAppear(ViewGroup sceneRoot, View view, TransitionValues startValues, TransitionValues endValues) {
        return ValueAnimator.ofFloat(0.0F);
    }
}
