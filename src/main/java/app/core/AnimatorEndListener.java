/*
 * When the animation it listens to finishes, this listener hides its FadingDrawable through the
 * superclass visibility path and then tells the drawable that the animation has ended.
 */
package app.core;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public class AnimatorEndListener extends AnimatorListenerAdapter {
    public final FadingDrawable owner;

    public AnimatorEndListener(FadingDrawable owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        FadingDrawable.callSuperSetVisible(owner, false, false);
        FadingDrawable.notifyAnimationEnd(owner);
    }
}
