package app.core;

import android.animation.Animator;

import androidx.vectordrawable.graphics.drawable.Animatable2Compat;

/**
 * Drives the animation of an {@link IndeterminateDrawable}: the segments that it draws, each with a
 * start and end fraction and a color, and the animators that move them.
 */
public abstract class Owned<T extends Animator> {

    /** The drawable being animated (also under the name {@link #target}). */
    public IndeterminateDrawable drawable;
    public IndeterminateDrawable target;
    /** Start and end fraction of each segment, two values a segment. */
    public final float[] fractions;
    public final float[] segmentFractions;
    /** Color of each segment. */
    public final int[] colors;
    public final int[] segmentColors;

    public Owned(int segmentCount) {
        this.fractions = new float[segmentCount * 2];
        this.segmentFractions = this.fractions;
        this.colors = new int[segmentCount];
        this.segmentColors = this.colors;
    }

    public void registerDrawable(IndeterminateDrawable drawable) {
        this.drawable = drawable;
        this.target = drawable;
    }

    /** The fraction of the time range [start, start + duration) that {@code playtime} has reached. */
    public float getFractionInRange(int playtime, int start, int duration) {
        return (float) (playtime - start) / duration;
    }

    public float interpolate(int playtime, int start, int duration) {
        return getFractionInRange(playtime, start, duration);
    }

    public void startAnimation() {
        start();
    }

    public void cancelAnimation() {
        stop();
    }

    /** Stops at once (the end of the closing animation). */
    public void handleAnimationEnd() {
        stop();
    }

    public abstract void start();

    public abstract void stop();

    /** Lets the current cycle end, then stops. */
    public abstract void restart();

    public abstract void reset();

    public abstract void setCallback(Animatable2Compat.AnimationCallback callback);

    public abstract void clearCallback();
}
