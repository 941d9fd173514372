/*
 * Reacts to an animation starting by asking the toolbar host whether it already handles the
 * animation and, if not, passing the host's own start and end states back to it.
 */
package app.core;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public class AnimatorStartListener2 extends AnimatorListenerAdapter {
    public final ToolbarHost host;

    public AnimatorStartListener2(ToolbarHost host) {
        this.host = host;
    }

    @Override
    public void onAnimationStart(Animator animator) {
        if (!ToolbarHost.isAnimationHandled(this.host)) {
            ToolbarHost target = this.host;
            int startState = ToolbarHost.getStartState(target);
            ToolbarHost source = this.host;
            ToolbarHost.applyStartState(target, startState, ToolbarHost.getEndState(source));
        }

    }
}
