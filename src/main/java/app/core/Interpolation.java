package app.core;

/** Linear interpolation over a part of a transition. */
public final class Interpolation {
    private Interpolation() {
    }

    /**
     * The value between {@code startValue} and {@code endValue} at {@code fraction}, where the change happens
     * between {@code startFraction} and {@code endFraction}: before it the start value, after it the end value.
     */
    public static float interpolate(float startValue, float endValue, float startFraction, float endFraction, float fraction) {
        if (fraction < startFraction) {
            return startValue;
        }
        if (fraction > endFraction) {
            return endValue;
        }
        float t = (fraction - startFraction) / (endFraction - startFraction);
        return startValue + t * (endValue - startValue);
    }
}
