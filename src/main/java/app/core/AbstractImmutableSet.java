package app.core;

import java.util.Set;

/**
 * A set that cannot change. Subclasses give the elements; the list view of the set is made once
 * and kept. Where subclasses use two names for one thing, the first name hands the call on to
 * the second.
 */
public abstract class AbstractImmutableSet<E> extends ImmutableCollection<E> implements Set<E> {
    public static final int MAX_TABLE_SIZE = 1 << 30;
    public static final double DESIRED_LOAD_FACTOR = 0.7;
    public static final int CUTOFF = (int) (MAX_TABLE_SIZE * DESIRED_LOAD_FACTOR);

    public transient ImmutableList2<E> asListCache;

    /** The size of a power-of-two hash table that holds the given number of elements. */
    public static int chooseTableSize(int setSize) {
        setSize = Math.max(setSize, 2);
        if (setSize < CUTOFF) {
            int tableSize = Integer.highestOneBit(setSize - 1) << 1;
            while (tableSize * DESIRED_LOAD_FACTOR < setSize) {
                tableSize <<= 1;
            }
            return tableSize;
        }
        if (setSize >= MAX_TABLE_SIZE) {
            throw new IllegalArgumentException();
        }
        return MAX_TABLE_SIZE;
    }

    @Override
    public ImmutableList2<E> asList() {
        ImmutableList2<E> list = this.asListCache;
        if (list == null) {
            list = createAsList();
            this.asListCache = list;
        }
        return list;
    }

    public ImmutableList2<E> createAsList() {
        return asImmutableList();
    }

    public ImmutableList2<E> asImmutableList() {
        return ImmutableList2.asImmutableList(toArray());
    }

    @Override
    public ReadOnlyIterator2<E> unmodifiableIterator() {
        return readOnlyIterator();
    }

    public ReadOnlyIterator2<E> readOnlyIterator() {
        return asList().unmodifiableIterator();
    }

    @Override
    public Object[] internalArray() {
        return backingArray();
    }

    @Override
    public int arrayStart() {
        return backingArrayOffset();
    }

    @Override
    public int arrayEnd() {
        return backingArrayLength();
    }

    public Object[] backingArray() {
        return null;
    }

    public int backingArrayOffset() {
        throw new UnsupportedOperationException();
    }

    public int backingArrayLength() {
        throw new UnsupportedOperationException();
    }

    @Override
    public int copyInto(Object[] dst, int offset) {
        return copyIntoArray(dst, offset);
    }

    public int copyIntoArray(Object[] dst, int offset) {
        for (E element : this) {
            dst[offset++] = element;
        }
        return offset;
    }

    /** Tells whether the hash code is known without going over the elements. */
    public boolean isHashCodeCached() {
        return false;
    }

    /** Tells whether the set keeps a hash table of its elements. */
    public boolean isHashed() {
        return false;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof AbstractImmutableSet && isHashCodeCached()
                && ((AbstractImmutableSet<?>) o).isHashCodeCached() && hashCode() != o.hashCode()) {
            return false;
        }
        if (!(o instanceof Set)) {
            return false;
        }
        Set<?> other = (Set<?>) o;
        return size() == other.size() && containsAll(other);
    }

    @Override
    public int hashCode() {
        int hash = 0;
        for (E element : this) {
            hash += element == null ? 0 : element.hashCode();
        }
        return hash;
    }
}
