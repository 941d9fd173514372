package app.core;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/** Shows the end view of a {@link TransitionAnimatorBuilder} when its show animation starts. */
public final class VisibilityStartListener extends AnimatorListenerAdapter {
    public final TransitionAnimatorBuilder builder;

    public VisibilityStartListener(TransitionAnimatorBuilder builder) {
        this.builder = builder;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        TransitionAnimatorBuilder.getEndView(builder).setVisibility(View.VISIBLE);
    }
}
