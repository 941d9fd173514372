package app.core;

import java.util.ListIterator;
import java.util.NoSuchElementException;

/**
 * A read-only list iterator over positions 0 to size - 1 of something that can be read by index.
 */
public abstract class AbstractFixedList<E> extends ReadOnlyIterator2<E> implements ListIterator<E> {
    public final int size;
    public int position;

    public AbstractFixedList(int size, int position) {
        if (position < 0 || position > size) {
            throw new IndexOutOfBoundsException();
        }
        this.size = size;
        this.position = position;
    }

    /** The element at the given position. */
    public abstract E getItem(int index);

    @Override
    public final boolean hasNext() {
        return this.position < this.size;
    }

    @Override
    public final E next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        return getItem(this.position++);
    }

    @Override
    public final int nextIndex() {
        return this.position;
    }

    @Override
    public final boolean hasPrevious() {
        return this.position > 0;
    }

    @Override
    public final E previous() {
        if (!hasPrevious()) {
            throw new NoSuchElementException();
        }
        return getItem(--this.position);
    }

    @Override
    public final int previousIndex() {
        return this.position - 1;
    }

    @Override
    public final void set(E e) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void add(E e) {
        throw new UnsupportedOperationException();
    }
}
