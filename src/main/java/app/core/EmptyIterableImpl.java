package app.core;

import java.util.Iterator;

/** The iterable of nothing: each iterator is {@link Empty2#EMPTY_ITERATOR}. */
public final class EmptyIterableImpl implements Iterable<Object> {
    @Override
    public Iterator<Object> iterator() {
        return Empty2.EMPTY_ITERATOR;
    }
}
