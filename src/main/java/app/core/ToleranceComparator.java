package app.core;

import java.io.Serializable;
import java.util.Comparator;

/**
 * Orders finder patterns by their estimated module size, largest first.
 */
public final class ToleranceComparator implements Serializable, Comparator<WeightedPoint> {
    public ToleranceComparator() {}

    public ToleranceComparator(Object tag) {
        this();
    }

    @Override
    public int compare(WeightedPoint center1, WeightedPoint center2) {
        float value = center2.getTolerance() - center1.getTolerance();
        return value < 0.0 ? -1 : value > 0.0 ? 1 : 0;
    }
}
