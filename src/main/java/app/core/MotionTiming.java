package app.core;

import android.animation.Animator;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.view.animation.AccelerateDecelerateInterpolator;

/** When an animation starts, how long it runs, how it eases and how it repeats; applied to an animator. */
public class MotionTiming {
    public long delay;

    public long duration;

    public TimeInterpolator interpolator;

    public int repeatCount = 0;

    public int repeatMode = ValueAnimator.RESTART;

    public MotionTiming(long delay, long duration) {
        this.delay = delay;
        this.duration = duration;
    }

    public MotionTiming(long delay, long duration, TimeInterpolator interpolator) {
        this.delay = delay;
        this.duration = duration;
        this.interpolator = interpolator;
    }

    /** The timing of an animator that was loaded from a resource. */
    public static MotionTiming fromAnimator(ValueAnimator animator) {
        MotionTiming timing = new MotionTiming(animator.getStartDelay(), animator.getDuration(), animator.getInterpolator());
        timing.repeatCount = animator.getRepeatCount();
        timing.repeatMode = animator.getRepeatMode();
        return timing;
    }

    public TimeInterpolator getInterpolator() {
        return this.interpolator != null ? this.interpolator : new AccelerateDecelerateInterpolator();
    }

    public void apply(Animator animator) {
        animator.setStartDelay(this.delay);
        animator.setDuration(this.duration);
        animator.setInterpolator(getInterpolator());
        if (animator instanceof ValueAnimator) {
            ((ValueAnimator) animator).setRepeatCount(this.repeatCount);
            ((ValueAnimator) animator).setRepeatMode(this.repeatMode);
        }
    }
}
