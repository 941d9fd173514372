package app.core;

/**
 * Interpolation between a start and an end value over a part of a transition's progress.
 */
public final class TransitionMath {

    public static float lerp(float startValue, float endValue, float fraction) {
        return startValue + fraction * (endValue - startValue);
    }

    /**
     * Interpolates over the progress between {@code startFraction} and {@code endFraction}: before it the start
     * value, after it the end value. With {@code allowOvershoot}, progress outside 0..1 goes on along the line.
     */
    public static float lerp(float startValue, float endValue, float startFraction, float endFraction, float fraction,
                             boolean allowOvershoot) {
        if (allowOvershoot && (fraction < 0 || fraction > 1)) {
            return lerp(startValue, endValue, fraction);
        }
        if (fraction < startFraction) {
            return startValue;
        }
        if (fraction > endFraction) {
            return endValue;
        }
        return lerp(startValue, endValue, (fraction - startFraction) / (endFraction - startFraction));
    }

    /** Interpolates over the progress between {@code startFraction} and {@code endFraction}, as above. */
    public static float lerp(float startValue, float endValue, float startFraction, float endFraction, float fraction) {
        return lerp(startValue, endValue, startFraction, endFraction, fraction, false);
    }

    /** The same over int values, such as alphas. */
    public static int lerp(int startValue, int endValue, float startFraction, float endFraction, float fraction) {
        if (fraction < startFraction) {
            return startValue;
        }
        if (fraction > endFraction) {
            return endValue;
        }
        return (int) lerp(startValue, endValue, (fraction - startFraction) / (endFraction - startFraction));
    }
}
