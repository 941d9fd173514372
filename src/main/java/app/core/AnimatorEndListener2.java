package app.core;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public class AnimatorEndListener2 extends AnimatorListenerAdapter {
    public final FloatTarget target;

    public AnimatorEndListener2(FloatTarget floatTarget) {
        this.target = floatTarget;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
        this.target.endAnimation();
        if (this.target.listener != null) {
            // the base class field is hidden by the subclass, so it is read through the base type
            this.target.listener.onAnimationEnd(((Owned) this.target).drawable);
        }
    }
}
