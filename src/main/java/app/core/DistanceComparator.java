/*
 * Comparator that orders weighted points by how far their tolerance is from a fixed target,
 * farthest first, because o2's distance is passed to Float.compare before o1's.
 */
package app.core;

import java.io.Serializable;
import java.util.Comparator;

public final class DistanceComparator implements Serializable, Comparator<WeightedPoint> {
    public final float target;

    public DistanceComparator(float target) {
        this.target = target;
    }

    /**
     * The TargetMarker argument is ignored.
     */
    public DistanceComparator(float target, TargetMarker targetMarker) {
        this(target);
    }

    @Override
    public int compare(WeightedPoint o1, WeightedPoint o2) {
        // For example, with target 1.0 and tolerances 0.5 and 3.0, the distances are 0.5 and 2.0,
        // so the point with 3.0 sorts first.
        return Float.compare(Math.abs(o2.getTolerance() - this.target), Math.abs(o1.getTolerance() - this.target));
    }
}
