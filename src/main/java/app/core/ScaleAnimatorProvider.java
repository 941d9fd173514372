package app.core;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.view.View;
import android.view.ViewGroup;

/**
 * Scales a view as it appears (from a start scale up to its size) and, unless turned off, as it disappears (from
 * its size up a little); the view's own scale is restored when each animation ends.
 */
public final class ScaleAnimatorProvider implements ViewAnimatorProvider {
    public float startScale = 0.8f;
    public float endScale = 1f;
    public float exitStartScale = 1f;
    public float exitEndScale = 1.1f;
    public boolean scaleOnExit = true;

    public void setScaleOnExit(boolean scaleOnExit) {
        this.scaleOnExit = scaleOnExit;
    }

    public void setEnabled(boolean scaleOnExit) {
        setScaleOnExit(scaleOnExit);
    }

    public void setStartScale(float startScale) {
        this.startScale = startScale;
    }

    public void setRatio(float startScale) {
        setStartScale(startScale);
    }

    @Override
    public Animator createEnterAnimator(ViewGroup parent, View child) {
        return createScaleAnimator(child, startScale, endScale);
    }

    @Override
    public Animator createExitAnimator(ViewGroup parent, View child) {
        if (!scaleOnExit) {
            return null;
        }
        return createScaleAnimator(child, exitStartScale, exitEndScale);
    }

    public static Animator createScaleAnimator(final View view, float fromScale, float toScale) {
        final float originalScaleX = view.getScaleX();
        final float originalScaleY = view.getScaleY();
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(view,
                PropertyValuesHolder.ofFloat(View.SCALE_X, originalScaleX * fromScale, originalScaleX * toScale),
                PropertyValuesHolder.ofFloat(View.SCALE_Y, originalScaleY * fromScale, originalScaleY * toScale));
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                view.setScaleX(originalScaleX);
                view.setScaleY(originalScaleY);
            }
        });
        return animator;
    }
}
