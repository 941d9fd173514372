/*
 * Forwards animator start and end events to static hooks on the ToolbarHost it was built with, so
 * the host can follow its running animation.
 */
package app.core;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public class AnimationListener2 extends AnimatorListenerAdapter {
    public final ToolbarHost owner;

    public AnimationListener2(ToolbarHost owner) {
        this.owner = owner;
    }

    public void onAnimationStart(Animator animator) {
        ToolbarHost.onAnimationStarted(this.owner);
    }

    public void onAnimationEnd(Animator animator) {
        ToolbarHost.onAnimationEnded(this.owner);
        // Runs after the end hook, so the host holds no finished animator afterwards.
        ToolbarHost.setAnimator(this.owner, null);
    }
}
