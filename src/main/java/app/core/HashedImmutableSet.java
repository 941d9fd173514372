/*
 * Holds an immutable hashed set in two arrays: elements keeps insertion order for iteration and
 * copying, while table is an open-addressed hash table used only by contains. The hash code is
 * precomputed and stored, and the size comes from elementCount, not from either array's length.
 */
package app.core;

import java.util.Iterator;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;

public final class HashedImmutableSet<E> extends AbstractImmutableSet<E> {
    /**
     * Has no table, so contains on it always returns false.
     */
    public static final HashedImmutableSet<Object> EMPTY = new HashedImmutableSet<>(new Object[]{}, 0, null, 0, 0);

    public final transient Object[] elements;
    public final transient Object[] table;
    /**
     * Applied to each probe index to wrap it into the table, so the table length must be a power
     * of two, with hashMask one less than that length.
     */
    public final transient int hashMask;
    public final transient int elementCount;
    public final transient int hashCodeValue;

    public HashedImmutableSet(Object[] elements, int hashCodeValue, Object[] table, int tableMask, int size) {
        this.elements = elements;
        this.table = table;
        this.hashMask = tableMask;
        this.hashCodeValue = hashCodeValue;
        this.elementCount = size;
    }

    @Override
    public final int size() {
        return elementCount;
    }

    @Override
    public final ReadOnlyIterator2<E> unmodifiableIterator() {
        return (ReadOnlyIterator2<E>) asList().iterator();
    }

    @Override
    public final boolean contains(@NullableDecl Object o) {
        Object[] table;

        if(o == null || (table = this.table) == null) {
            return false;
        }

        // open addressing: probe successive slots until a match or an empty slot
        for(int index = HashUtil.hash(o);; index++) {
            index &= hashMask;

            Object candidate = table[index];

            if(candidate == null) {
                return false;
            }

            if(candidate.equals(o)) {
                return true;
            }
        }
    }

    @Override
    public final Object[] backingArray() {
        return this.elements;
    }

    @Override
    public final int backingArrayOffset() {
        return 0;
    }

    @Override
    public final int backingArrayLength() {
        return this.elementCount;
    }

    @Override
    public final int copyInto(Object[] destination, int offset) {
        System.arraycopy(this.elements, 0, destination, offset, this.elementCount);
        // Returns the index just past the copied elements, so a caller can append the next block
        // there.
        return offset + this.elementCount;
    }

    @Override
    public final ImmutableList2<E> asImmutableList() {
        return ImmutableList2.asImmutableList(this.elements, this.elementCount);
    }

    @Override
    public final int hashCode() {
        return this.hashCodeValue;
    }

    @Override
    public final Iterator iterator() {
        return unmodifiableIterator();
    }

    @Override
    public final boolean isPartialView() {
        return false;
    }

    @Override
    public final boolean isHashed() {
        return true;
    }
}
