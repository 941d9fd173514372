package app.core;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/** Shows the bar again when the exit animation of an {@link AnimationController2} has ended. */
public class ExitVisibilityListener extends AnimatorListenerAdapter {
    public final AnimationController2 host;
    public final ViewHolder view;

    public ExitVisibilityListener(AnimationController2 host, ViewHolder view) {
        this.host = host;
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        view.setVisibility(View.VISIBLE);
        AnimationController2.setExiting(host, false);
    }
}
