package app.core;

import android.animation.ValueAnimator;
import android.view.View;

import java.util.List;

/** Update listeners that apply an animated float value to each of a list of views. */
public final class ViewAnimatorListeners {
    private ViewAnimatorListeners() {
    }

    /** Sets the animated value as the alpha of each view. */
    public static ValueAnimator.AnimatorUpdateListener alphaListener(List<View> views) {
        return animation -> {
            float value = (Float) animation.getAnimatedValue();
            for (View view : views) {
                view.setAlpha(value);
            }
        };
    }

    /** Sets the animated value as the horizontal translation of each view. */
    public static ValueAnimator.AnimatorUpdateListener translationXListener(List<View> views) {
        return animation -> {
            float value = (Float) animation.getAnimatedValue();
            for (View view : views) {
                view.setTranslationX(value);
            }
        };
    }
}
