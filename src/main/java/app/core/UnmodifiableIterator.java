package app.core;

import java.util.Iterator;

/**
 * Walks the strings of a read-only string list; removing through it is not allowed.
 */
public final class UnmodifiableIterator implements Iterator<String> {
    public final Iterator<?> iterator;

    public UnmodifiableIterator(UnmodifiableStringList2 list) {
        this.iterator = UnmodifiableStringList2.unwrap(list).iterator();
    }

    @Override
    public final boolean hasNext() {
        return this.iterator.hasNext();
    }

    @Override
    public final String next() {
        return (String) this.iterator.next();
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException();
    }
}
