package app.core;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/** Hides the pulsing icon when its animation has ended and starts the title animation after it. */
public class PulseAnimatorListener extends AnimatorListenerAdapter {
    public final AnimationController2 host;
    public final View iconView;
    public final Animator titleAnimator;

    public PulseAnimatorListener(AnimationController2 host, View iconView, Animator titleAnimator) {
        this.host = host;
        this.iconView = iconView;
        this.titleAnimator = titleAnimator;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        iconView.setVisibility(View.GONE);
        titleAnimator.start();
    }
}
