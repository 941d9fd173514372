package app.core;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.util.StateSet;

import java.util.ArrayList;

/**
 * Runs the {@code ValueAnimator} registered for the first state spec that matches the current
 * state.
 */
public final class StateAnimator {

    public final Animator.AnimatorListener animatorListener;
    public final ArrayList<AnimatorPair> animations = new ArrayList<>();
    public AnimatorPair currentAnimation = null;
    public ValueAnimator runningAnimator = null;

    public StateAnimator() {
        animatorListener = new AnimatorClearListener(this);
    }

    /**
     * Add a {@link ValueAnimator} which is only activated when the given {@code stateSpec} is
     * encountered.
     */
    public void addAnimation(
            int[] stateSpec, ValueAnimator animator) {
        AnimatorPair animPair = new AnimatorPair(stateSpec, animator);
        animator.addListener(animatorListener);
        animations.add(animPair);
    }

    /**
     * Notifies the state animator that the current state has changed. This activates any
     * animation associated with the provided state set.
     *
     * @param states The set of states for which to find an associated animation.
     */
    public void setState(final int[] states) {
        AnimatorPair match = null;

        // Look for an animation that matches the state.
        int count = animations.size();
        for (int i = 0; i < count; i++) {
            AnimatorPair pair = animations.get(i);
            if (StateSet.stateSetMatches(pair.values, states)) {
                match = pair;
                break;
            }
        }

        if (match == currentAnimation) {
            return;
        }

        if (currentAnimation != null) {
            cancelAnimation();
        }

        currentAnimation = match;

        if (match != null) {
            startAnimation(match);
        }
    }

    private void startAnimation(AnimatorPair match) {
        runningAnimator = match.animator;
        runningAnimator.start();
    }

    private void cancelAnimation() {
        if (runningAnimator != null) {
            runningAnimator.cancel();
            runningAnimator = null;
        }
    }

    public void jumpToEnd() {
        if (runningAnimator != null) {
            runningAnimator.end();
            runningAnimator = null;
        }
    }
}
