package app.core;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/** Ends the enter state of an {@link AnimationController2} when its enter animation has ended. */
public class EnterAnimatorListener extends AnimatorListenerAdapter {
    public final AnimationController2 host;

    public EnterAnimatorListener(AnimationController2 host) {
        this.host = host;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        AnimationController2.setEntering(host, false);
        AnimationController2.setCurrentAnimator(host, null);
    }
}
