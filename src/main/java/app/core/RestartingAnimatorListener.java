/*
 * On each animation end it calls the controller's onCycleEnd and then starts the controller's
 * animator again, so the animation loops, with onCycleEnd running before every restart.
 */
package app.core;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public class RestartingAnimatorListener extends AnimatorListenerAdapter {
    public final AnimationController controller;

    public RestartingAnimatorListener(AnimationController controller) {
        this.controller = controller;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        this.controller.onCycleEnd();
        AnimationController.getAnimator(this.controller).start();
    }
}
