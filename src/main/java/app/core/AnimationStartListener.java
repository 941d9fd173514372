/*
 * Forwards the start of an animation to the host's animator listener. Then, when the host has a
 * floating action button, it moves that button horizontally to the translation the host computes.
 */
package app.core;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public class AnimationStartListener extends AnimatorListenerAdapter {
    public final ToolbarHost host;

    public AnimationStartListener(ToolbarHost host) {
        this.host = host;
    }

    @Override
    public void onAnimationStart(Animator animator) {
        // The host's listener runs first, so the button shift is applied after that listener has
        // reacted.
        this.host.animatorListener.onAnimationStart(animator);
        FloatingActionButtonView floatingActionButtonView = ToolbarHost.getFab(this.host);
        if (floatingActionButtonView != null) {
            floatingActionButtonView.setTranslationX(ToolbarHost.getFabTranslationX(this.host));
        }
    }
}
