package app.core;

import android.animation.ValueAnimator;

/**
 * OnAnimationUpdateListener to smoothly scroll the view.
 */
public class ScrollAnimationListener implements ValueAnimator.AnimatorUpdateListener {

    public final SlidingTabs scrollView;

    /**
     *
     * @param scrollView scrollview to smoothly scroll.
     */
    public ScrollAnimationListener(SlidingTabs scrollView) {
        this.scrollView = scrollView;
    }

    /**
     * Update displayable scroll values with the animation value
     * @param animation animation value.
     */
    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        int x = (Integer) animation.getAnimatedValue();
        scrollView.scrollTo(x, 0);
    }
}
