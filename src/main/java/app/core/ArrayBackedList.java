/*
 * Exposes a read-only, fixed-size view of every second slot of an Object array, starting at
 * offset, reading the stored array in place.
 */
package app.core;

public final class ArrayBackedList extends ImmutableList2<Object> {
    public final transient Object[] keyValueMap;
    public final transient int offset;
    public final transient int size;

    public ArrayBackedList(Object[] keyValueMap2, int offset2, int size2) {
        this.keyValueMap = keyValueMap2;
        this.offset = offset2;
        this.size = size2;
    }

    @Override
    public final Object get(int index) {
        NullChecker.checkIndex(index, this.size);
        // Index i maps to slot 2i + offset; with [k0, v0, k1, v1], offset 1 and size 2, get(1)
        // reads slot 3, which is v1.
        return this.keyValueMap[(index * 2) + this.offset];
    }

    @Override
    public final int size() {
        return this.size;
    }

    @Override
    public final boolean isReadOnly() {
        return true;
    }
}
