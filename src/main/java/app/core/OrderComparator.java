/*
 * Orders PointPair values by ascending getCount() through plain subtraction of the counts.
 */
package app.core;

import java.io.Serializable;
import java.util.Comparator;

public final class OrderComparator implements Serializable, Comparator<PointPair> {
    public OrderComparator() {
    }

    @Override // java.util.Comparator
    public int compare(PointPair first, PointPair second) {
        // Counts 3 and 5 give -2, placing the first pair earlier.
        return first.getCount() - second.getCount();
    }
}
