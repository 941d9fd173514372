package app.core;

import android.animation.Animator;
import android.view.View;
import android.view.ViewGroup;

/**
 * The scale animations of a view that appears or disappears ({@link SmoothingOptions}): a growing view comes in from
 * {@code startScale} to full size and goes out from full size to {@code endScale}; a shrinking one runs the other way.
 */
public final class SmoothingConfig implements ViewAnimatorProvider {
    public final boolean growing;
    public float startScale = 0.8f;
    public float endScale = 1.1f;

    public SmoothingConfig(boolean growing) {
        this.growing = growing;
    }

    public void setStartScale(float startScale) {
        this.startScale = startScale;
    }

    public void setEndScale(float endScale) {
        this.endScale = endScale;
    }

    @Override
    public Animator createEnterAnimator(ViewGroup parent, View child) {
        return growing
                ? ScaleAnimatorProvider.createScaleAnimator(child, startScale, 1f)
                : ScaleAnimatorProvider.createScaleAnimator(child, endScale, 1f);
    }

    @Override
    public Animator createExitAnimator(ViewGroup parent, View child) {
        return growing
                ? ScaleAnimatorProvider.createScaleAnimator(child, 1f, endScale)
                : ScaleAnimatorProvider.createScaleAnimator(child, 1f, startScale);
    }
}
