/*
 * Clears an AnimationController2's current-animator reference when an animation it runs finishes.
 */
package app.core;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public class AnimatorEndListener4
extends AnimatorListenerAdapter {
    public final AnimationController2 owner;

    public AnimatorEndListener4(AnimationController2 animationController2) {
        this.owner = animationController2;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        // Android also calls onAnimationEnd after cancel(), so the reference is cleared on
        // cancellation as well as on normal completion.
        AnimationController2.setCurrentAnimator(this.owner, null);
    }
}
