package app.core;

import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Walks the entries of an {@link ArrayHolder} in the order they were put in; a subclass says what
 * each entry yields (its key, its value or the entry itself). Fails when the map changes meanwhile,
 * except through this iterator's own remove.
 */
public abstract class AbstractIndexedList<T> implements Iterator<T> {
    public final ArrayHolder<?, ?> owner;
    public int expectedModCount;
    public int currentIndex;
    public int indexToRemove = -1;

    public AbstractIndexedList(ArrayHolder<?, ?> owner, Object unused) {
        this.owner = owner;
        this.expectedModCount = owner.modCount;
        this.currentIndex = owner.isEmpty() ? -1 : 0;
    }

    public abstract T getItem(int index);

    @Override
    public boolean hasNext() {
        return this.currentIndex >= 0;
    }

    @Override
    public T next() {
        checkForConcurrentModification();
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        this.indexToRemove = this.currentIndex;
        T result = getItem(this.currentIndex);
        this.currentIndex = this.currentIndex + 1 < this.owner.size() ? this.currentIndex + 1 : -1;
        return result;
    }

    @Override
    public void remove() {
        checkForConcurrentModification();
        if (this.indexToRemove < 0) {
            throw new IllegalStateException();
        }
        this.owner.remove(this.owner.keys[this.indexToRemove]);
        this.expectedModCount = this.owner.modCount;
        // the last entry moved into the removed slot: visit that slot again
        this.currentIndex = this.indexToRemove < this.owner.size() ? this.indexToRemove : -1;
        this.indexToRemove = -1;
    }

    private void checkForConcurrentModification() {
        if (this.owner.modCount != this.expectedModCount) {
            throw new ConcurrentModificationException();
        }
    }
}
