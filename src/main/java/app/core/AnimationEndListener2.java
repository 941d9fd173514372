/*
 * Animation listener that, once an animation ends, hides the icon of the owner held by its
 * handler, which it casts to ClearTextEndIcon.
 */
package app.core;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public class AnimationEndListener2 extends AnimatorListenerAdapter
{
    public final AccessibilityHelper iconHandler;

    public AnimationEndListener2(final AccessibilityHelper endIconHandler) {
        this.iconHandler = endIconHandler;
    }
    
    @Override
    public void onAnimationEnd(final Animator animator) {
        ((ClearTextEndIcon) this.iconHandler).owner.setIconVisible(false);
    }
}
