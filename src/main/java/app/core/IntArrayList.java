/*
 * Growable list of primitive ints. Only the first count slots of elements are valid. The
 * Object-based List methods box and unbox Integer values, and every structural change calls
 * ensureIsMutable first and increments modCount. Index errors share one message builder that
 * reports the index and the current size. EMPTY is a shared instance frozen when the class loads.
 */
package app.core;

import java.util.Arrays;
import java.util.Collection;
import java.util.RandomAccess;

public final class IntArrayList extends ImmutableList implements ExtendedList, RandomAccess {
    public static final IntArrayList EMPTY = new IntArrayList();
    public int[] elements;
    public int count;

    static {
        // EMPTY is frozen at class load, so the shared instance returned by getEmpty rejects every
        // mutation.
        EMPTY.makeImmutable();
    }

    public IntArrayList() {
        // Default capacity is 10 with no elements.
        this(new int[10], 0);
    }

    public IntArrayList(int[] elements, int count) {
        this.elements = elements;
        this.count = count;
    }

    public static IntArrayList getEmpty() {
        return EMPTY;
    }

    /**
     * Builds the message from three parts: a prefix from one code-point loop, the index, then a
     * second part from a loop that uses KeyTable entries, followed by the size.
     */
    private final String outOfRangeMessage(int index) {
        int size = this.count;
        StringBuilder builder = new StringBuilder(35);
        short key = (short) (KeySource.key() ^ 0xffffb987);
        short offset = (short) (KeySource.key() ^ 0xffffd2f2);
        int[] codePoints = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int i = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            codePoints[i] = codec.encode(key + i + codec.decode(codePoint) + offset);
            i++;
        }
        StringBuilder withIndex = builder.append(new String(codePoints, 0, i)).append(index);
        short sizeKey = (short) (KeyProviderI.getValue() ^ 0xffffc606);
        int[] sizeCodePoints = new int["".length()];
        CodePointReader sizeReader = new CodePointReader("");
        int j = 0;
        while (sizeReader.hasNext()) {
            int codePoint = sizeReader.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            int value = codec.decode(codePoint);
            short[] table = KeyTable.VALUES;
            sizeCodePoints[j] = codec.encode((table[j % table.length] ^ sizeKey + sizeKey + j) + value);
            j++;
        }
        return withIndex.append(new String(sizeCodePoints, 0, j)).append(size).toString();
    }

    private final void checkIndex(int index) {
        // Valid indices for reading are 0 to count-1. Index count itself is rejected.
        if (index < 0 || index >= this.count) {
            throw new IndexOutOfBoundsException(outOfRangeMessage(index));
        }
    }

    /**
     * insert accepts index == count, which is how append4 adds at the end. Any larger or negative
     * index falls through to the exception at the bottom.
     */
    private final void insert(int index, int element) {
        ensureIsMutable();
        if (index >= 0) {
            int size = this.count;
            if (index <= size) {
                int[] iArr = this.elements;
                if (size < iArr.length) {
                    System.arraycopy(iArr, index, iArr, index + 1, size - index);
                } else {
                    // When the array is full, capacity grows to size*3/2+1, so 10 becomes 16. Two
                    // copies leave a gap at index for the new element.
                    int[] grown = new int[size * 3 / 2 + 1];
                    System.arraycopy(iArr, 0, grown, 0, index);
                    System.arraycopy(this.elements, index, grown, index + 1, this.count - index);
                    this.elements = grown;
                }
                this.elements[index] = element;
                this.count++;
                this.modCount++;
                return;
            }
        }
        throw new IndexOutOfBoundsException(outOfRangeMessage(index));
    }

    public final int getInt(int i) {
        checkIndex(i);
        return this.elements[i];
    }

    public final void append4(int element) {
        insert(this.count, element);
    }

    @Override
    public final void add(int i, Object obj) {
        // Unboxing a null Integer throws NullPointerException before the list is touched.
        insert(i, (Integer) obj);
    }

    @Override
    public final boolean addAll(Collection collection) {
        ensureIsMutable();
        ByteUtil.nonNull(collection);
        // Collections of any other type go through the superclass. The fast path below copies the
        // backing array directly.
        if (!(collection instanceof IntArrayList)) {
            return super.addAll(collection);
        }
        IntArrayList other = (IntArrayList) collection;
        int otherCount = other.count;
        if (otherCount == 0) {
            return false;
        }
        int size = this.count;
        // Guards against count overflowing int when the two sizes are added.
        if (Integer.MAX_VALUE - size < otherCount) {
            throw new OutOfMemoryError();
        }
        int newSize = size + otherCount;
        int[] iArr = this.elements;
        // Unlike insert, growth here is to exactly newSize with no spare room.
        if (newSize > iArr.length) {
            this.elements = Arrays.copyOf(iArr, newSize);
        }
        System.arraycopy(other.elements, 0, this.elements, this.count, other.count);
        this.count = newSize;
        this.modCount++;
        return true;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof IntArrayList)) {
            // Other list types fall back to the superclass comparison.
            return super.equals(object);
        }
        IntArrayList other = (IntArrayList) object;
        if (this.count != other.count) {
            return false;
        }
        int[] otherElements = other.elements;
        for (int i = 0; i < this.count; i++) {
            if (this.elements[i] != otherElements[i]) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final Object get(int i) {
        return getInt(i);
    }

    @Override
    public final int hashCode() {
        // Uses the same 31-multiplier scheme as List.hashCode. Integer.hashCode is the value
        // itself, so the result matches any List holding the same Integers in order.
        int i = 1;
        for (int index = 0; index < this.count; index++) {
            i = i * 31 + this.elements[index];
        }
        return i;
    }

    @Override
    public final Object remove(int index) {
        ensureIsMutable();
        checkIndex(index);
        int[] iArr = this.elements;
        int removed = iArr[index];
        int size = this.count;
        // Elements need shifting only when the removed element is not the last one.
        if (index < size - 1) {
            System.arraycopy(iArr, index + 1, iArr, index, size - index - 1);
        }
        this.count--;
        this.modCount++;
        return removed;
    }

    @Override
    public final boolean remove(Object object) {
        ensureIsMutable();
        for (int i = 0; i < this.count; i++) {
            // object.equals on the boxed element matches only an Integer of equal value, so a Long
            // 5 does not remove 5. Only the first occurrence is removed.
            if (object.equals(this.elements[i])) {
                int[] iArr = this.elements;
                System.arraycopy(iArr, i + 1, iArr, i, this.count - i - 1);
                this.count--;
                this.modCount++;
                return true;
            }
        }
        return false;
    }

    @Override
    public final void removeRange(int fromIndex, int toIndex) {
        ensureIsMutable();
        if (toIndex < fromIndex) {
            throw new IndexOutOfBoundsException(CryptoUtil2.decodeShiftString("", (short) (KeyProviderI.getValue() ^ 0xffffefad)));
        }
        int[] iArr = this.elements;
        // Moves the tail down over the removed range. With count 6 and range [1,3), three elements
        // move from index 3 to index 1 and count becomes 4.
        System.arraycopy(iArr, toIndex, iArr, fromIndex, this.count - toIndex);
        this.count -= toIndex - fromIndex;
        this.modCount++;
    }

    @Override
    public final Object set(int i, Object obj) {
        // set does not touch modCount because the list's structure is unchanged.
        int value = (Integer) obj;
        ensureIsMutable();
        checkIndex(i);
        int[] iArr = this.elements;
        int previous = iArr[i];
        iArr[i] = value;
        return previous;
    }

    @Override
    public final int size() {
        return this.count;
    }

    @Override
    public final ExtendedList slice(int sliceSize) {
        // Returns a copy whose backing array has length sliceSize and holds the same count
        // elements, so sliceSize must be at least count. For example, count 5 with slice(8) gives
        // capacity 8 and size 5.
        if (sliceSize < this.count) {
            throw new IllegalArgumentException();
        }
        return new IntArrayList(Arrays.copyOf(this.elements, sliceSize), this.count);
    }
}
