package app.core;

import android.animation.ValueAnimator;
import android.view.View;

/** Moves the selection indicator from one tab to another as its animation runs. */
public final class IndicatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final TabIndicatorView indicator;
    public final View startTitle;
    public final View endTitle;

    public IndicatorUpdateListener(TabIndicatorView indicator, View startTitle, View endTitle) {
        this.indicator = indicator;
        this.startTitle = startTitle;
        this.endTitle = endTitle;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        TabIndicatorView.dispatchIndicatorUpdate(indicator, startTitle, endTitle, animation.getAnimatedFraction());
    }
}
