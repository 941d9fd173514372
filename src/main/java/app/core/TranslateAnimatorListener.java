/*
 * Animator listener that, when an animation ends, sets a view's horizontal translation to a value
 * captured at construction.
 */
package app.core;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public class TranslateAnimatorListener extends AnimatorListenerAdapter {

    public final View view;
    public final float translationX;

    public TranslateAnimatorListener(final View view, final float translationX) {
        this.view = view;
        this.translationX = translationX;
    }

    @Override
    public void onAnimationEnd(final Animator animation) {
        // Android calls onAnimationEnd after a cancel too, so the view lands at translationX
        // either way.
        view.setTranslationX(translationX);
    }
}
