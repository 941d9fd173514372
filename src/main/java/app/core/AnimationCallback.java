package app.core;

import android.animation.Animator;

/** Keeps track of the one running animation of a button: a new one that starts cancels the one before it. */
public class AnimationCallback {
    public Animator currentAnimator;

    public void onStart(Animator animator) {
        if (this.currentAnimator != null) {
            this.currentAnimator.cancel();
        }
        this.currentAnimator = animator;
    }

    public void onFinish() {
        this.currentAnimator = null;
    }
}
