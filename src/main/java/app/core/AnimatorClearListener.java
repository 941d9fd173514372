/*
 * Clears the owning StateAnimator's runningAnimator reference when an animation ends, but only
 * when the ending animation is the one still recorded there.
 */
package app.core;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public class AnimatorClearListener extends AnimatorListenerAdapter {

    public final StateAnimator owner;

    public AnimatorClearListener(StateAnimator owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // The identity check keeps a different animator, stored in the meantime, from being
        // cleared when this one finishes.
        if (owner.runningAnimator == animation) {
            owner.runningAnimator = null;
        }
    }
}
