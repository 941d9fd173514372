package app.core;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/** Tells the callbacks of a {@link FadingDrawable} that its show animation has started. */
public class ShowAnimatorListener extends AnimatorListenerAdapter {
    public final FadingDrawable owner;

    public ShowAnimatorListener(FadingDrawable owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
        FadingDrawable.notifyAnimationStart(owner);
    }
}
