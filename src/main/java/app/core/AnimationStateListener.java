/*
 * Relays an animator's start and end to a ToolbarHost through its static helpers; on end it calls
 * endAnimation first, then clears the host's animating flag and drops its animator reference.
 */
package app.core;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public class AnimationStateListener extends AnimatorListenerAdapter {
    public final ToolbarHost toolbar;

    public AnimationStateListener(ToolbarHost toolbarHost) {
        this.toolbar = toolbarHost;
    }

    @Override
    public void onAnimationStart(Animator animator) {
        ToolbarHost.beginAnimation(this.toolbar);
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        ToolbarHost.endAnimation(this.toolbar);
        ToolbarHost.setAnimating(this.toolbar, false);
        ToolbarHost.setAnimator(this.toolbar, null);
    }
}
