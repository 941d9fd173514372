/*
 * Contract for an object that drives an AnimatorSet. It offers cancel, end and reset, listener add
 * and remove, a running flag, an integer state and a replaceable AnimatorProvider spec, and it
 * also takes an EventListener6 callback.
 */
package app.core;

import android.animation.Animator;
import android.animation.AnimatorSet;

import java.util.List;

public interface AnimationController {
    void addAnimatorListener(Animator.AnimatorListener listener);

    void cancel();

    void end();

    AnimatorSet getAnimatorSet();

    List<Animator.AnimatorListener> getAnimatorListeners();

    AnimatorProvider getSpec();

    AnimatorProvider getAnimationSpec();

    int getState();

    boolean isRunning();

    void onAnimationStart(Animator animator);

    void removeAnimatorListener(Animator.AnimatorListener listener);

    void reset();

    void setAnimationSpec(AnimatorProvider spec);

    void setCallback(EventListener6 eventListener6);
}
