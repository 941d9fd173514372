package app.core;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/** Drives one motion of an extended button through its animator and tells the callback when it ran to its end. */
public class StrategyAnimatorListener extends AnimatorListenerAdapter {
    public final ExtendedFloatingActionButton button;
    public final AnimationController controller;
    public final EventListener6 callback;
    public boolean cancelled;

    public StrategyAnimatorListener(ExtendedFloatingActionButton button, AnimationController controller, EventListener6 callback) {
        this.button = button;
        this.controller = controller;
        this.callback = callback;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        this.controller.onAnimationStart(animation);
        this.cancelled = false;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        this.cancelled = true;
        this.controller.reset();
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        this.controller.end();
        if (!this.cancelled) {
            this.controller.setCallback(this.callback);
        }
    }
}
