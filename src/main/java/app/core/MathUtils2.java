package app.core;

public final class MathUtils2 {

    public static final float EPSILON = 1.0E-4F;

    public static float distance(float x0, float y0, float x1, float y1) {
        float dx = x1 - x0;
        float dy = y1 - y0;
        return (float) Math.hypot(dx, dy);
    }

    /**
     * Distance from the point to the farthest rectangle corner. For the point (0,0) and the
     * rectangle 0,0,3,4, the corners lie 0, 3, 5 and 4 away, so the result is 5.
     */
    public static float maxCornerDistance(float px, float py,
                                          float left, float top, float right, float bottom) {
        float d1 = distance(px, py, left, top);
        float d2 = distance(px, py, right, top);
        float d3 = distance(px, py, right, bottom);
        float d4 = distance(px, py, left, bottom);
        return maxOfFour(d1, d2, d3, d4);
    }

    /**
     * A floored remainder whose sign follows mod. For -1.5 mod 4, the truncated quotient 0 drops
     * to -1 because the signs differ and the value isn't a multiple, giving -1.5 + 4 = 2.5.
     */
    public static float floatMod(float value, int mod) {
        int div = (int) (value / (float) mod);
        if (Math.signum(value) * (float) mod < 0.0F && (float) (div * mod) != value) {
            --div;
        }

        return value - div * mod;
    }

    /**
     * A negative XOR means the signs differ. For -7 mod 3, the quotient -2 drops to -3, giving -7
     * + 9 = 2. A mod of 0 throws ArithmeticException from the division.
     */
    public static int floorMod(int value, int mod) {
        int div = value / mod;
        if ((value ^ mod) < 0 && div * mod != value) {
            --div;
        }

        return value - div * mod;
    }

    /**
     * Fraction 0 gives a and fraction 1 gives b; fractions outside 0..1 are not clamped and
     * extrapolate.
     */
    public static float lerp(float a, float b, float fraction) {
        return (1.0F - fraction) * a + fraction * b;
    }

    /**
     * True when adding inc brings value to the threshold or past it.
     */
    public static boolean reachesThreshold(float value, float threshold, float inc) {
        return value + inc >= threshold;
    }

    /**
     * The comparisons are strict, so ties fall through to later arguments, but the value returned
     * is still the largest.
     */
    public static float maxOfFour(float a, float b, float c, float d) {
        if (a > b && a > c && a > d) {
            return a;
        } else if (b > c && b > d) {
            return b;
        } else {
            return c > d ? c : d;
        }
    }
}
