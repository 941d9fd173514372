/*
 * Resets a reveal once an animator finishes. The listener holds a Paintable, and when the
 * animation ends it takes that Paintable's RevealCircle, sets its radius to Float.MAX_VALUE and
 * passes the same circle back through setTarget.
 */
package app.core;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public class AnimationEndResetListener extends AnimatorListenerAdapter {
    public final ViewHolder view;
    public final Paintable springOwner;

    public AnimationEndResetListener(ViewHolder view, Paintable paintable) {
        this.view = view;
        this.springOwner = paintable;
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public void onAnimationEnd(Animator animator) {
        RevealCircle revealCircle = this.springOwner.getRenderer();
        revealCircle.radius = Float.MAX_VALUE;
        this.springOwner.setTarget(revealCircle);
    }
}
