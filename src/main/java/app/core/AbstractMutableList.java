package app.core;

import java.util.AbstractList;
import java.util.Collection;
import java.util.List;
import java.util.RandomAccess;

/**
 * Base of the runtime's array-backed lists: an {@link AbstractList} whose mutating methods throw once it
 * has been made immutable ({@link #freeze()}, under its other names {@link #makeImmutable()} and
 * {@link #trimToSize()}). {@link #isFrozen()} tells, like in the lists beside it, whether it has been frozen.
 */
public abstract class AbstractMutableList<E> extends AbstractList<E> {
    public boolean mutable = true;

    public boolean isMutable() {
        return mutable;
    }

    public boolean isModifiable() {
        return mutable;
    }

    public boolean isFrozen() {
        return !mutable;
    }

    public void freeze() {
        mutable = false;
    }

    public void makeImmutable() {
        mutable = false;
    }

    public void trimToSize() {
        mutable = false;
    }

    public void ensureMutable() {
        if (!mutable) {
            throw new UnsupportedOperationException();
        }
    }

    public void ensureIsMutable() {
        ensureMutable();
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof List)) {
            return false;
        }
        if (!(o instanceof RandomAccess)) {
            return super.equals(o);
        }
        List<?> other = (List<?>) o;
        int size = size();
        if (size != other.size()) {
            return false;
        }
        for (int i = 0; i < size; i++) {
            if (!get(i).equals(other.get(i))) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        int size = size();
        int hashCode = 1;
        for (int i = 0; i < size; i++) {
            hashCode = 31 * hashCode + get(i).hashCode();
        }
        return hashCode;
    }

    @Override
    public boolean add(E e) {
        ensureMutable();
        return super.add(e);
    }

    @Override
    public void add(int index, E element) {
        ensureMutable();
        super.add(index, element);
    }

    @Override
    public boolean addAll(Collection<? extends E> c) {
        ensureMutable();
        return super.addAll(c);
    }

    @Override
    public boolean addAll(int index, Collection<? extends E> c) {
        ensureMutable();
        return super.addAll(index, c);
    }

    @Override
    public void clear() {
        ensureMutable();
        super.clear();
    }

    @Override
    public E remove(int index) {
        ensureMutable();
        return super.remove(index);
    }

    @Override
    public boolean remove(Object o) {
        ensureMutable();
        return super.remove(o);
    }

    @Override
    public boolean removeAll(Collection<?> c) {
        ensureMutable();
        return super.removeAll(c);
    }

    @Override
    public boolean retainAll(Collection<?> c) {
        ensureMutable();
        return super.retainAll(c);
    }

    @Override
    public E set(int index, E element) {
        ensureMutable();
        return super.set(index, element);
    }
}
