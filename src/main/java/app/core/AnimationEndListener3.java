/*
 * Animator end listener that, after the default handling, has its CircularProgressAnimator owner
 * finish the animation and then, if an animationCallback is set, passes it the owner's target.
 */
package app.core;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public class AnimationEndListener3 extends AnimatorListenerAdapter
{
    public final CircularProgressAnimator owner;
    
    public AnimationEndListener3(final CircularProgressAnimator owner) {
        this.owner = owner;
    }
    
    @Override
    public void onAnimationEnd(final Animator animator) {
        super.onAnimationEnd(animator);
        this.owner.handleAnimationEnd();
        if (this.owner.animationCallback != null) {
            this.owner.animationCallback.onAnimationEnd(((Owned)this.owner).target);
        }
    }
}
