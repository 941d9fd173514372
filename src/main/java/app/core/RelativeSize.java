/*
 * Sizer that gives a size as a factor times the shorter side of the bounds. normalize turns any
 * sizer into that form against fixed parent bounds, so the result scales with whatever bounds are
 * passed later.
 */
package app.core;

import android.graphics.RectF;

import java.util.Arrays;

public final class RelativeSize implements RectSizer {

    public final float factor;

    public static RelativeSize normalize(
            RectF parentBounds, RectSizer sizer) {
        if (sizer instanceof RelativeSize) {
            return (RelativeSize) sizer;
        } else {
            // Example: a sizer measuring 20 in 100 × 40 bounds gives factor 20 / 40 = 0.5.
            // Zero-sized bounds give a float division by zero: Infinity, or NaN for 0 / 0.
            float measure = sizer.measure(parentBounds);
            float reference = minSide(parentBounds);
            return new RelativeSize(measure / reference);
        }
    }

    public static float minSide(RectF parentBounds) {
        return Math.min(parentBounds.width(), parentBounds.height());
    }

    public RelativeSize(float factor) {
        this.factor = factor;
    }

    public float getFactor() {
        return factor;
    }

    @Override
    public float measure(RectF bounds) {
        return factor * minSide(bounds);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof RelativeSize)) return false;
        RelativeSize other = (RelativeSize) o;
        // Exact float equality, so factors that differ by rounding are not equal.
        return factor == other.factor;
    }

    @Override
    public int hashCode() {
        // The factor is boxed into a Float for hashing, matching equals for ordinary values.
        return Arrays.hashCode(new Object[]{factor});
    }
}
