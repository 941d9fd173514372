package app.core;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/** Hides the end view of a {@link TransitionAnimatorBuilder} when its hide animation ends. */
public final class VisibilityEndListener extends AnimatorListenerAdapter {
    public final TransitionAnimatorBuilder builder;

    public VisibilityEndListener(TransitionAnimatorBuilder builder) {
        this.builder = builder;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        TransitionAnimatorBuilder.getEndView(builder).setVisibility(View.GONE);
    }
}
