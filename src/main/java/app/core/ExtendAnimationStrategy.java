package app.core;

import android.animation.Animator;
import android.view.View;

/** Hides an extended button: runs the hide motion and leaves the button gone unless the motion was cancelled. */
public class ExtendAnimationStrategy extends AnimatorTransition {
    public final ExtendedFloatingActionButton button;
    public boolean cancelled;

    public ExtendAnimationStrategy(ExtendedFloatingActionButton button, AnimationCallback animationCallback) {
        super(button, animationCallback);
        this.button = button;
    }

    @Override
    public void cancel() {
        this.button.setVisibility(View.GONE);
    }

    @Override
    public void setCallback(EventListener6 eventListener6) {
        if (eventListener6 != null) {
            eventListener6.onRestored(this.button);
        }
    }

    @Override
    public int getState() {
        return ResourceIds18.HIDE_STATE;
    }

    @Override
    public void onAnimationStart(Animator animator) {
        super.onAnimationStart(animator);
        this.cancelled = false;
        this.button.setVisibility(View.VISIBLE);
        ExtendedFloatingActionButton.setExtendedState(this.button, 1);
    }

    @Override
    public void reset() {
        super.reset();
        this.cancelled = true;
    }

    @Override
    public void end() {
        super.end();
        ExtendedFloatingActionButton.setExtendedState(this.button, 0);
        if (!this.cancelled) {
            this.button.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean isRunning() {
        return ExtendedFloatingActionButton.shouldCollapse(this.button);
    }
}
