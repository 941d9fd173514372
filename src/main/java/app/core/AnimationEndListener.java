/*
 * Clears the owning AnimatorTransition2's stored animator through its static setter once an
 * animation ends, so the owner no longer holds a finished animator.
 */
package app.core;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public class AnimationEndListener extends AnimatorListenerAdapter {
    public final AnimatorTransition2 owner;

    public AnimationEndListener(AnimatorTransition2 animatorTransition2) {
        this.owner = animatorTransition2;
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public void onAnimationEnd(Animator animator) {
        AnimatorTransition2.setAnimator(this.owner, null);
    }
}
