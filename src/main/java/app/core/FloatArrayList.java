/*
 * Stores floats in a growable primitive array and exposes them through a boxed List interface, so
 * get, set and remove box or unbox Float values. Elements occupy the first size slots of data, and
 * the remaining slots are spare capacity. Each mutating method calls ensureMutable first, and each
 * structural change increments modCount. A full array grows by half plus one on insert, while a
 * bulk append from another FloatArrayList grows it to exactly the size it needs.
 */
package app.core;

import java.util.Arrays;
import java.util.Collection;
import java.util.RandomAccess;

public final class FloatArrayList extends AbstractMutableList implements ExtendedList, RandomAccess {
    /**
     * Shared instance; trimToSize is applied to it once, when the class loads.
     */
    public static final FloatArrayList EMPTY = new FloatArrayList();

    static {
        EMPTY.trimToSize();
    }

    /**
     * Backing array; only indexes below size hold elements.
     */
    public float[] data;
    public int size;

    public FloatArrayList() {
        this(new float[DEFAULT_CAPACITY], 0);
    }

    public FloatArrayList(float[] data, int size) {
        this.data = data;
        this.size = size;
    }

    private static final int DEFAULT_CAPACITY = 10;

    /**
     * Positions valid for reading, replacing or removing run from 0 to size-1.
     */
    private void checkIndex(int i) {
        if (i < 0 || i >= size) {
            throw new IndexOutOfBoundsException(outOfBoundsMessage(i));
        }
    }

    /**
     * The message is a decoded prefix, the index, a decoded separator and the current size.
     */
    private String outOfBoundsMessage(int index) {
        int size = this.size;
        StringBuilder builder = new StringBuilder(35).append(CryptoUtil2.decodeXorString("", (short) (SecureRandomSource.getSeedInt() ^ 19679))).append(index);
        short key = (short) (KeyProviderB.getKey() ^ (-22150));
        short key2 = (short) (KeyProviderB.getKey() ^ (-8995));
        int[] chars = new int["".length()];
        int i = 0;
        CodePointIterator iterator = new CodePointIterator("");
        while (iterator.hasNext()) {
            int codePoint = iterator.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            chars[i] = codec.fromValue((codec.toValue(codePoint) - (key + i)) + key2);
            i++;
        }
        return builder.append(new String(chars, 0, i)).append(size).toString();
    }

    private void insert(int i, float f) {
        ensureMutable();
        // Unlike checkIndex, this accepts index equal to size, which appends at the end.
        if (i < 0 || i > this.size) {
            throw new IndexOutOfBoundsException(outOfBoundsMessage(i));
        }
        // When there is spare capacity, the tail is shifted right by one slot in place.
        if (this.size < this.data.length) {
            System.arraycopy(this.data, i, this.data, i + 1, this.size - i);
        } else {
            // New capacity is size*3/2+1: a full 10-slot array becomes 16, and an empty
            // zero-length array becomes 1, which the +1 guarantees.
            float[] grown = new float[(this.size * 3) / 2 + 1];
            // The head and the tail are copied into the new array with a one-slot gap at i, so
            // growing and shifting take a single pass.
            System.arraycopy(this.data, 0, grown, 0, i);
            System.arraycopy(this.data, i, grown, i + 1, this.size - i);
            this.data = grown;
        }
        this.data[i] = f;
        this.size++;
        this.modCount++;
    }

    @Override
    public void add(int i, Object o) {
        // A null or non-Float argument fails at the cast or unboxing, before insert runs.
        insert(i, (Float) o);
    }

    @Override
    public boolean addAll(Collection collection) {
        ensureMutable();
        ByteUtil2.nonNull(collection);
        // Other collection types go through the inherited element-by-element path.
        if (!(collection instanceof FloatArrayList)) {
            return super.addAll(collection);
        }
        FloatArrayList other = (FloatArrayList) collection;
        if (other.size == 0) {
            return false;
        }
        int i = this.size;
        // Rejects totals beyond Integer.MAX_VALUE, because the int sum would wrap to a negative
        // value.
        if (Integer.MAX_VALUE - i < other.size) {
            throw new OutOfMemoryError();
        }
        int newSize = i + other.size;
        // Grows to exactly the combined size: 8 elements plus 5 in a 10-slot array gives 13 slots.
        if (newSize > this.data.length) {
            this.data = Arrays.copyOf(this.data, newSize);
        }
        System.arraycopy(other.data, 0, this.data, this.size, other.size);
        this.size = newSize;
        this.modCount++;
        return true;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FloatArrayList)) {
            // Any other kind of object falls back to the inherited comparison.
            return super.equals(obj);
        }
        FloatArrayList other = (FloatArrayList) obj;
        if (this.size != other.size) {
            return false;
        }
        float[] otherData = other.data;
        for (int i = 0; i < this.size; i++) {
            // Compares with primitive ==, so NaN elements never match and 0.0f matches -0.0f.
            if (this.data[i] != otherData[i]) {
                return false;
            }
        }
        return true;
    }

    @Override
    public Object get(int i) {
        checkIndex(i);
        return Float.valueOf(this.data[i]);
    }

    @Override
    public int hashCode() {
        int i = 1;
        for (int i2 = 0; i2 < this.size; i2++) {
            // Follows the List hash recipe, with floatToIntBits as each element's hash.
            i = (i * 31) + Float.floatToIntBits(this.data[i2]);
        }
        return i;
    }

    @Override
    public Object remove(int i) {
        ensureMutable();
        checkIndex(i);
        float f = this.data[i];
        // Removing the last element needs no shift.
        if (i < this.size - 1) {
            System.arraycopy(this.data, i + 1, this.data, i, this.size - i - 1);
        }
        this.size--;
        this.modCount++;
        return Float.valueOf(f);
    }

    @Override
    public boolean remove(Object obj) {
        ensureMutable();
        for (int i = 0; i < this.size; i++) {
            // Compares through Float.equals, so a NaN argument can match a NaN element; only the
            // first match is removed.
            if (obj.equals(Float.valueOf(this.data[i]))) {
                System.arraycopy(this.data, i + 1, this.data, i, this.size - i - 1);
                this.size--;
                this.modCount++;
                return true;
            }
        }
        return false;
    }

    @Override
    public void removeRange(int fromIndex, int toIndex) {
        ensureMutable();
        // A reversed range is the only case rejected here.
        if (toIndex < fromIndex) {
            short key = (short) (RandomState.getSeed() ^ 8210);
            short key2 = (short) (RandomState.getSeed() ^ 17030);
            int[] chars = new int["".length()];
            int length = 0;
            CodePointIterator iterator = new CodePointIterator("");
            while (iterator.hasNext()) {
                int codePoint = iterator.next();
                CharCodec codec = CharCodec.forCodePoint(codePoint);
                chars[length] = codec.fromValue(key + length + codec.toValue(codePoint) + key2);
                length++;
            }
            throw new IndexOutOfBoundsException(new String(chars, 0, length));
        }
        // Slides the tail down over the range: with size 6 and range 1..3, elements 3..5 move to
        // 1..3 and size becomes 4.
        System.arraycopy(this.data, toIndex, this.data, fromIndex, this.size - toIndex);
        this.size -= toIndex - fromIndex;
        this.modCount++;
    }

    @Override
    public Object set(int i, Object o) {
        // The value is unboxed before ensureMutable, so a wrong argument type fails first.
        float floatValue = (Float) o;
        ensureMutable();
        checkIndex(i);
        float previous = this.data[i];
        this.data[i] = floatValue;
        // Replacing a value leaves the structure unchanged, so modCount is not incremented.
        return Float.valueOf(previous);
    }

    @Override
    public int size() {
        return this.size;
    }

    /**
     * Returns a copy with capacity i holding the same elements: size 4 with slice(10) gives a
     * 10-slot array, and a capacity below size is rejected.
     */
    @Override
    public ExtendedList slice(int i) {
        if (i < this.size) {
            throw new IllegalArgumentException();
        }
        return new FloatArrayList(Arrays.copyOf(this.data, i), this.size);
    }

    /**
     * Appends without boxing by inserting at index size.
     */
    public void append3(float f) {
        insert(this.size, f);
    }
}
