/*
 * Runs a transition between two views by cancelling any animator set still held, asking the
 * subclass for a new set and starting it with an end listener attached. When animation is off, the
 * set is started and then ended at once, so the views jump to their final state.
 */
package app.core;

import android.animation.AnimatorSet;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

@Deprecated
public abstract class AnimatorTransition2 extends TransitionBase {
    public AnimatorSet animator;

    public static AnimatorSet setAnimator(AnimatorTransition2 transition, AnimatorSet set) {
        transition.animator = set;
        return set;
    }

    public AnimatorTransition2() {}

    public AnimatorTransition2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean transition(View current, View next, boolean forward, boolean animate) {
        // This only means a previous set is still stored in animator; the flag is passed on to
        // createAnimator.
        final boolean isRunning = animator != null;

        if (isRunning) {
            animator.cancel();
        }

        animator = createAnimator(current, next, forward, isRunning);
        animator.addListener(new AnimationEndListener(this));
        animator.start();

        // AnimatorSet.end() right after start() jumps to the end values and still fires the end
        // listener.
        if (!animate) {
            animator.end();
        }

        return true;
    }

    public abstract AnimatorSet createAnimator(View current, View next, boolean forward, boolean isRunning);
}
