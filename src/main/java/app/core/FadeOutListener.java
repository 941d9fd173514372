package app.core;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * Sets a view to a fixed alpha when an animation ends, so the final alpha is applied however the
 * animation stopped.
 */
public class FadeOutListener extends AnimatorListenerAdapter {

    public final View view;
    public final float alpha;

    public FadeOutListener(View view, float alpha) {
        this.view = view;
        this.alpha = alpha;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        view.setAlpha(alpha);
    }
}
