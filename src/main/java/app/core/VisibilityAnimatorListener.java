/*
 * Keeps a view's visibility in step with a fade animation. For a fade-in the view becomes VISIBLE
 * at start, so it shows while the animation runs. For a fade-out it becomes INVISIBLE at the end.
 */
package app.core;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public class VisibilityAnimatorListener extends AnimatorListenerAdapter {

    public final boolean fadeIn;
    public final View view;
    public final DependentAlphaBehavior host;

    public VisibilityAnimatorListener(
            final DependentAlphaBehavior host,
            final boolean fadeIn,
            final View view) {
        this.host = host;
        this.fadeIn = fadeIn;
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        // Fade-outs change nothing at start, so the view stays visible for the whole animation.
        if (fadeIn) {
            view.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (!fadeIn) {
            // INVISIBLE rather than GONE, so the view keeps its space in the layout.
            view.setVisibility(View.INVISIBLE);
        }
    }
}
