package app.core;

import java.util.ListIterator;

/**
 * Walks the strings of a read-only string list in both directions, from a given position; changing the list
 * through it is not allowed.
 */
public final class UnmodifiableListIterator implements ListIterator<String> {
    public final ListIterator<?> iterator;

    public UnmodifiableListIterator(UnmodifiableStringList2 list, int index) {
        this.iterator = UnmodifiableStringList2.unwrap(list).listIterator(index);
    }

    @Override
    public boolean hasNext() {
        return iterator.hasNext();
    }

    @Override
    public String next() {
        return (String) iterator.next();
    }

    @Override
    public boolean hasPrevious() {
        return iterator.hasPrevious();
    }

    @Override
    public String previous() {
        return (String) iterator.previous();
    }

    @Override
    public int nextIndex() {
        return iterator.nextIndex();
    }

    @Override
    public int previousIndex() {
        return iterator.previousIndex();
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException();
    }

    @Override
    public void set(String o) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void add(String o) {
        throw new UnsupportedOperationException();
    }
}
