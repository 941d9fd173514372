package app.core;

import java.util.Arrays;

/**
 * A point on the curve in projective coordinates (X:Y:Z), each a field element of ten limbs.
 */
public class CurvePoint {
    public final long[] x;
    public final long[] y;
    public final long[] z;

    public CurvePoint() {
        this(new long[10], new long[10], new long[10]);
    }

    public CurvePoint(long[] x, long[] y, long[] z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public CurvePoint(CurvePoint other) {
        x = Arrays.copyOf(other.x, 10);
        y = Arrays.copyOf(other.y, 10);
        z = Arrays.copyOf(other.z, 10);
    }
}
