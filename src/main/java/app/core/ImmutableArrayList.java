/*
 * List view over the first length entries of an array. get, size and copyIntoArray use length and
 * never elements.length, and internalArray with start 0 and end length exposes that same range.
 */
package app.core;

public final class ImmutableArrayList<E> extends ImmutableList2<E> {
    public final transient int length;
    public final transient Object[] elements;
    public static final ImmutableList2<Object> EMPTY = new ImmutableArrayList<>(new Object[0], 0);

    /**
     * Stores arr as is, without copying it; len must not exceed arr.length, and the array must not
     * be changed afterwards.
     */
    public ImmutableArrayList(Object[] arr, int len) {
        this.elements = arr;
        this.length = len;
    }

    @Override
    public final int size() {
        return this.length;
    }

    @Override
    public final Object[] internalArray() {
        return this.elements;
    }

    @Override
    public final int internalArrayEnd() {
        return this.length;
    }

    @Override
    public final int copyIntoArray(Object[] dst, int offset) {
        System.arraycopy(this.elements, 0, dst, offset, this.length);
        // Returns the next free index in dst, so length 3 copied at offset 5 returns 8.
        return offset + this.length;
    }

    @Override
    public final E get(int idx) {
        NullChecker.checkElementIndex(idx, this.length);
        return (E) this.elements[idx];
    }

    @Override
    public final boolean isPartial() {
        return false;
    }

    @Override
    public final int internalArrayStart() {
        return 0;
    }
}
