package app.core;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/** Tells the listeners of an {@link AnimationController2} that its load animation has ended with the title. */
public class TitleAnimatorListener extends AnimatorListenerAdapter {
    public final AnimationController2 host;

    public TitleAnimatorListener(AnimationController2 host) {
        this.host = host;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        AnimationController2.notifyListenersOf(host, EventListener3::onStop);
    }
}
