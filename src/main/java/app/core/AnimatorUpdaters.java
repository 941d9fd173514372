package app.core;

import android.animation.ValueAnimator;
import android.view.View;

import java.util.Collection;

/** Update listeners that set one animated float value as a property of several views at once. */
public final class AnimatorUpdaters implements ValueAnimator.AnimatorUpdateListener {

    /** Sets the value as one property of one view. */
    public interface Setter {
        void set(View view, float value);
    }

    public final Setter setter;
    public final View[] views;

    public AnimatorUpdaters(Setter setter, View... views) {
        this.setter = setter;
        this.views = views;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float value = (Float) animation.getAnimatedValue();
        for (View view : views) {
            if (view != null) {
                setter.set(view, value);
            }
        }
    }

    public static AnimatorUpdaters alpha(View... views) {
        return new AnimatorUpdaters(View::setAlpha, views);
    }

    public static AnimatorUpdaters scale(View... views) {
        return new AnimatorUpdaters((view, value) -> {
            view.setScaleX(value);
            view.setScaleY(value);
        }, views);
    }

    public static AnimatorUpdaters translationX(View... views) {
        return new AnimatorUpdaters(View::setTranslationX, views);
    }

    public static AnimatorUpdaters translationY(View... views) {
        return new AnimatorUpdaters(View::setTranslationY, views);
    }

    public static AnimatorUpdaters forView(View view) {
        return alpha(view);
    }

    public static AnimatorUpdaters forViews(Collection<View> views) {
        return alpha(views.toArray(new View[0]));
    }
}
