package app.core;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/** Builds the reveal cache of a {@link Paintable} while its reveal animation runs, and drops it afterwards. */
public class AnimationListenerBridge extends AnimatorListenerAdapter {
    public final Paintable paintable;

    public AnimationListenerBridge(Paintable paintable) {
        this.paintable = paintable;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        paintable.clear();
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        paintable.invalidateSelf();
    }
}
