/*
 * Copies each animation frame's value onto the host's view as both X and Y scale, so the view
 * resizes uniformly.
 */
package app.core;

import android.animation.ValueAnimator;

public class ScaleUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final TransientBar host;

    public ScaleUpdateListener(TransientBar host) {
        this.host = host;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float value = (Float) animation.getAnimatedValue();
        host.view.setScaleX(value);
        host.view.setScaleY(value);
    }
}
