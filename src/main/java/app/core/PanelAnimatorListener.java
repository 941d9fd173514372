package app.core;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Listener on animation start and animation end.
 */
public class PanelAnimatorListener extends AnimatorListenerAdapter {

    /**
     * Owner of the animation.
     */
    public final TransientBar owner;

    /**
     * Position to animate to.
     */
    public final int position;

    /**
     * @param owner    owner of the animation.
     * @param position position to animate to.
     */
    public PanelAnimatorListener(TransientBar owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    /**
     * Updates the owner's target with 0 and the owner's current value.
     *
     * @param animation animation
     */
    @Override
    public void onAnimationStart(Animator animation) {
        TransientBar.getTarget(owner).update(0, TransientBar.getValue(owner));
    }

    /**
     * Sets the owner's position.
     *
     * @param animation current running animation
     */
    @Override
    public void onAnimationEnd(Animator animation) {
        owner.setPosition(position);
    }
}
