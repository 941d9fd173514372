package app.core;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * Sets a fixed X translation on the view when the animation ends.
 */
public class TranslationEndListener2 extends AnimatorListenerAdapter {
    public final View view;
    public final float translationX;

    public TranslationEndListener2(View view, float translationX) {
        this.view = view;
        this.translationX = translationX;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        view.setTranslationX(translationX);
    }

}
