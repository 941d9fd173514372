package app.core;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.ListIterator;

/**
 * A list of parts of a {@link Version2} (the parts after a '-', or after a change between digits and letters):
 * compares part by part, a missing part counting as a null part.
 */
public class VersionNode extends ArrayList<Ordering> implements Ordering {

    public VersionNode(Object unused) {
    }

    @Override
    public int getRank() {
        return 2;
    }

    @Override
    public boolean isSatisfied() {
        return size() == 0;
    }

    /** Drops the null parts at the end (1.0.0 is the same as 1). */
    public void finish() {
        for (ListIterator<Ordering> iterator = listIterator(size()); iterator.hasPrevious(); ) {
            Ordering item = iterator.previous();
            if (item.isSatisfied()) {
                iterator.remove();
            } else {
                break;
            }
        }
    }

    @Override
    public int compareWith(Ordering other) {
        if (other == null) {
            if (size() == 0) {
                return 0;
            }
            return get(0).compareWith(null);
        }
        switch (other.getRank()) {
            case 0:
                return -1;
            case 1:
                return 1;
            case 2:
                Iterator<Ordering> left = iterator();
                Iterator<Ordering> right = ((VersionNode) other).iterator();
                while (left.hasNext() || right.hasNext()) {
                    Ordering l = left.hasNext() ? left.next() : null;
                    Ordering r = right.hasNext() ? right.next() : null;
                    int result = l == null ? (r == null ? 0 : -1 * r.compareWith(null)) : l.compareWith(r);
                    if (result != 0) {
                        return result;
                    }
                }
                return 0;
            default:
                throw new RuntimeException(String.valueOf(other.getClass()));
        }
    }

    @Override
    public String toString() {
        StringBuilder buffer = new StringBuilder();
        for (Ordering item : this) {
            if (buffer.length() > 0) {
                buffer.append(item instanceof VersionNode ? '-' : '.');
            }
            buffer.append(item);
        }
        return buffer.toString();
    }
}
