package app.core;

import android.animation.TimeInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.PathInterpolator;

/**
 * The easing curves of the widgets' animations, and linear interpolation of values between two
 * ends (also over a part of the progress only).
 */
public final class IntInterpolator {
    /** Linear progress. */
    public static final TimeInterpolator FADE = new LinearInterpolator();
    /** Fast out, slow in: the standard easing. */
    public static final TimeInterpolator STANDARD = new PathInterpolator(0.4f, 0.0f, 0.2f, 1.0f);
    public static final TimeInterpolator DEFAULT = STANDARD;
    public static final TimeInterpolator DEFAULT_INTERPOLATOR = STANDARD;
    public static final TimeInterpolator alphaInterpolator = FADE;
    /** Linear out, slow in. */
    public static final TimeInterpolator scaleInterpolator = new PathInterpolator(0.0f, 0.0f, 0.2f, 1.0f);

    private IntInterpolator() {
    }

    public static float lerp(float start, float end, float fraction) {
        return start + fraction * (end - start);
    }

    public static int lerp(int start, int end, float fraction) {
        return start + Math.round(fraction * (end - start));
    }

    /**
     * Maps {@code value} from the input range onto the output range; values outside the input
     * range give the nearest end of the output range.
     */
    public static float lerp(float outputMin, float outputMax, float inputMin, float inputMax, float value) {
        if (value <= inputMin) {
            return outputMin;
        }
        if (value >= inputMax) {
            return outputMax;
        }
        return lerp(outputMin, outputMax, (value - inputMin) / (inputMax - inputMin));
    }

    public static float interpolate(float start, float end, float fraction) {
        return lerp(start, end, fraction);
    }

    public static int interpolateInt(int start, int end, float fraction) {
        return lerp(start, end, fraction);
    }

    public static float interpolateInRange(float startValue, float endValue, float startFraction, float endFraction, float fraction) {
        return lerp(startValue, endValue, startFraction, endFraction, fraction);
    }
}
