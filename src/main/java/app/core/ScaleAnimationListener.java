/*
 * Applies each animated value as both the X and Y scale of a TextView, so the text scales
 * uniformly; owner is stored but not read here.
 */
package app.core;

import android.animation.ValueAnimator;
import android.widget.TextView;

public class ScaleAnimationListener implements ValueAnimator.AnimatorUpdateListener {

    public final ScaleTransition owner;
    public final TextView textView;

    public ScaleAnimationListener(ScaleTransition automaticTransition, TextView textView) {
        this.owner = automaticTransition;
        this.textView = textView;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The cast requires the animator to produce Float values; an animator of ints would throw
        // ClassCastException.
        float value = (float) animation.getAnimatedValue();
        textView.setScaleX(value);
        textView.setScaleY(value);
    }
}
