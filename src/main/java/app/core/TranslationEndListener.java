/*
 * Animator listener that, when an animation ends, sets the view's vertical translation to a fixed
 * value. Android also calls onAnimationEnd after a cancel, so a cancelled animation still leaves
 * the view at this offset.
 */
package app.core;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public class TranslationEndListener extends AnimatorListenerAdapter {
    public final float translationY;
    public final View view;

    public TranslationEndListener(View view, float finalTranslation) {
        this.view = view;
        this.translationY = finalTranslation;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Overrides wherever the animation left the view.
        this.view.setTranslationY(this.translationY);
    }
}
