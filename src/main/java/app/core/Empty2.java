/*
 * Holds one shared empty iterator and one shared empty iterable.
 */
package app.core;

import java.util.Iterator;

/**
 * A few constants for convenience of creating empty instances.
 *
 */

public final class Empty2 {
    public final static Iterator<Object> EMPTY_ITERATOR = new EmptyIteratorImpl();
    public final static Iterable<Object> EMPTY_ITERABLE = new EmptyIterableImpl();

    public static Iterator emptyIterator() {
        return EMPTY_ITERATOR;
    }

    @SuppressWarnings("unchecked")
    public static <T> Iterable<T> emptyIterable() {
        // Every call returns the same shared instance, cast to the caller's element type.
        return (Iterable<T>) EMPTY_ITERABLE;
    }

}
