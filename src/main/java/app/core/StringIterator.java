package app.core;

import java.util.Iterator;

/** Walks the strings of a {@link ReadOnlyList}; removing through it is not allowed. */
public class StringIterator implements Iterator<String> {
    public final Iterator<String> delegate;

    public StringIterator(ReadOnlyList source) {
        this.delegate = ReadOnlyList.getDelegate(source).iterator();
    }

    @Override
    public boolean hasNext() {
        return delegate.hasNext();
    }

    @Override
    public String next() {
        return delegate.next();
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException();
    }
}
