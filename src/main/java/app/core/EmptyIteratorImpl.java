package app.core;

import java.util.Iterator;
import java.util.NoSuchElementException;

/** The iterator of nothing. */
public final class EmptyIteratorImpl implements Iterator<Object> {
    @Override
    public boolean hasNext() {
        return false;
    }

    @Override
    public Object next() {
        throw new NoSuchElementException();
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException();
    }
}
