/*
 * Animator listener that sets the view's visibility to 4 when the animation starts and clears the
 * host's entering flag when it ends.
 */
package app.core;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public class VisibilityAnimatorListener3 extends AnimatorListenerAdapter {

    public final ViewHolder view;
    public final AnimationController2 host;

    public VisibilityAnimatorListener3(AnimationController2 host, ViewHolder view) {
        this.host = host;
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        view.setVisibility(4);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Android also calls onAnimationEnd after a cancel, so the flag is cleared either way.
        AnimationController2.setEntering(host, false);
    }
}
