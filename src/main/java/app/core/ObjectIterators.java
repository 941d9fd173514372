package app.core;

import java.util.Collections;
import java.util.Iterator;

/**
 * Iterators over objects.
 */
public final class ObjectIterators {
    /** An iterator over no elements, for the empty iterable. */
    public static Iterator<Object> newIterator() {
        return Collections.emptyIterator();
    }
}
