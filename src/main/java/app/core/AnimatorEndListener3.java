/*
 * When an animator finishes, looks up the owner's drawable callbacks and removes each of the
 * owner's animation items from them.
 */
package app.core;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import java.util.List;

public class AnimatorEndListener3 extends AnimatorListenerAdapter {
    public final AnimationOwner owner;

    public AnimatorEndListener3(AnimationOwner animationOwner) {
        this.owner = animationOwner;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
        // The callbacks are looked up when the animation ends, not when the listener is
        // constructed.
        DrawableCallbacks drawableCallbacks = ViewUtils.getCallbacks(this.owner);
        for (AnimationItem animationItem : (List<AnimationItem>) AnimationOwner.getAnimationItems(this.owner)) {
            drawableCallbacks.remove(animationItem);
        }
    }
}
