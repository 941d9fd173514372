package app.core;

import java.util.Arrays;

/**
 * Holds a transform together with a fixed array of ten values.
 */
public class Snapshot {
    // The transform.
    public final CurvePoint transform;

    // Ten values; copies always keep exactly ten entries.
    public final long[] values;

    public Snapshot() {
        this(new CurvePoint(), new long[10]);
    }

    public Snapshot(CurvePoint trans, long[] val) {
        transform = trans;
        values = val;
    }

    public Snapshot(Snapshot other) {
        transform = new CurvePoint(other.transform);
        values = Arrays.copyOf(other.values, 10);
    }
}
