/*
 * Growable list of primitive doubles, backed by an array plus a live count. It offers both boxed
 * Double list operations and unboxed double methods. The boxed get, set and add calls unbox their
 * argument and forward to the double methods. Mutators call ensureMutable before any change, and
 * indexed reads and writes go through checkIndex. Each insert and removal in this class bumps the
 * inherited modCount; setDouble does not. A shared EMPTY instance is created and passed to
 * makeImmutable once, at class load.
 */
package app.core;

import java.util.Arrays;
import java.util.Collection;
import java.util.Objects;
import java.util.RandomAccess;

public final class DoubleArrayList extends AbstractMutableList<Double> implements DoubleValueList, RandomAccess {
    public static final DoubleArrayList EMPTY;
    /**
     * Backing storage: only indices below size hold list elements, and the slots above them are
     * spare capacity that may still contain stale values.
     */
    public double[] elements;
    /**
     * Count of live elements. The two-argument constructor does not check that it stays within
     * elements.length.
     */
    public int size;

    static {
        // Builds the shared empty list and freezes it through makeImmutable before emptyList can
        // hand it out.
        DoubleArrayList list;
        list = new DoubleArrayList();
        EMPTY = list;
        list.makeImmutable();
    }

    public static DoubleArrayList emptyList() {
        DoubleArrayList list;
        list = EMPTY;
        return list;
    }

    /**
     * Starts with capacity 10 and size 0; once full, the first growth goes to (10*3)/2+1 = 16
     * slots.
     */
    public DoubleArrayList() {
        this(new double[10], 0);
    }

    /**
     * Uses the given array directly, without copying, so the caller must not keep writing to it;
     * slots from size upward are treated as spare.
     */
    public DoubleArrayList(double[] dArrElements, int i) {
        this.elements = dArrElements;
        this.size = i;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        // Other list types fall back to the parent's comparison. Two DoubleArrayLists are compared
        // slot by slot with primitive !=, so a NaN element makes two separate lists unequal.
        if (!(object instanceof DoubleArrayList)) {
            return super.equals(object);
        }
        DoubleArrayList other = (DoubleArrayList) object;
        if (this.size != other.size) {
            return false;
        }
        double[] otherElements = other.elements;
        for (int i = 0; i < this.size; i++) {
            if (this.elements[i] != otherElements[i]) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Folds the elements together with the multiply-by-31 scheme, hashing each double by its
        // raw bit pattern through ByteUtil.hashLong. An empty list hashes to 1.
        int from = 1;
        for (int i = 0; i < this.size; i++) {
            from = from * 31 + ByteUtil.hashLong(Double.doubleToLongBits(this.elements[i]));
        }
        return from;
    }

    @Override
    public DoubleValueList copyWithCapacity(int i) {
        // The requested capacity must hold every current element. The result gets a fresh array of
        // that capacity, so later changes to either list do not affect the other.
        if (i < this.size) {
            throw new IllegalArgumentException();
        }
        return new DoubleArrayList(Arrays.copyOf(this.elements, i), this.size);
    }

    @Override
    public Double get(int i) {
        return Double.valueOf(getDouble(i));
    }

    @Override
    public double getDouble(int i) {
        checkIndex(i);
        return this.elements[i];
    }

    @Override
    public int size() {
        return this.size;
    }

    @Override
    public Double set(int i, Double d) {
        return Double.valueOf(setDouble(i, d.doubleValue()));
    }

    @Override
    public double setDouble(int index, double element) {
        // Mutability is checked before the bounds. The method returns the replaced value and
        // leaves size and modCount unchanged.
        ensureMutable();
        checkIndex(index);
        double[] array = this.elements;
        double previous = array[index];
        array[index] = element;
        return previous;
    }

    @Override
    public void add(int i, Double d) {
        insertAt(i, d.doubleValue());
    }

    @Override
    public void addDouble(double d) {
        insertAt(this.size, d);
    }

    /**
     * Shared by add(int, Double) and addDouble; index may equal size, which appends. If there is
     * spare capacity, the tail shifts right by one in place. If the array is full, a new array of
     * size*3/2+1 slots is allocated, and the head and tail are copied around a one-slot gap at
     * index.
     */
    private void insertAt(int index, double element) {
        ensureMutable();
        if (index < 0 || index > this.size) {
            throw new IndexOutOfBoundsException(outOfBoundsMessage(index));
        }
        double[] array = this.elements;
        if (this.size < array.length) {
            System.arraycopy(array, index, array, index + 1, this.size - index);
        } else {
            // Adding one to half again the size leaves at least one free slot even for a
            // zero-length array: 0*3/2+1 = 1.
            double[] grown = new double[((this.size * 3) / 2) + 1];
            System.arraycopy(array, 0, grown, 0, index);
            System.arraycopy(this.elements, index, grown, index + 1, this.size - index);
            this.elements = grown;
        }
        this.elements[index] = element;
        this.size++;
        this.modCount++;
    }

    @Override
    public boolean addAll(Collection<? extends Double> collection) {
        ensureMutable();
        Objects.requireNonNull(collection);
        // Only another DoubleArrayList takes the bulk array-copy path; any other collection goes
        // through the parent's addAll.
        if (!(collection instanceof DoubleArrayList)) {
            return super.addAll(collection);
        }
        DoubleArrayList other = (DoubleArrayList) collection;
        int otherSize = other.size;
        // Adding an empty list returns false and leaves modCount unchanged.
        if (otherSize == 0) {
            return false;
        }
        int currentSize = this.size;
        // Rejects the combined size before any change if it would overflow int; for example, size
        // Integer.MAX_VALUE-1 plus 2 elements throws.
        if (Integer.MAX_VALUE - currentSize < otherSize) {
            throw new OutOfMemoryError();
        }
        int newSize = currentSize + otherSize;
        double[] array = this.elements;
        // Grows to exactly the new size with no headroom, so the next single add reallocates
        // again.
        if (newSize > array.length) {
            this.elements = Arrays.copyOf(array, newSize);
        }
        System.arraycopy(other.elements, 0, this.elements, this.size, other.size);
        this.size = newSize;
        this.modCount++;
        return true;
    }

    /**
     * Removes only the first match. The double at each slot is boxed and passed to the argument's
     * equals, so a non-Double argument never matches, and Double.equals treats NaN as equal to
     * NaN. A null argument throws NullPointerException from the equals call.
     */
    @Override
    public boolean remove(Object object) {
        ensureMutable();
        for (int i = 0; i < this.size; i++) {
            if (object.equals(this.elements[i])) {
                double[] array = this.elements;
                // Shifts the tail left over the removed slot; the old last slot keeps its value
                // but now lies beyond size.
                System.arraycopy(array, i + 1, array, i, this.size - i - 1);
                this.size--;
                this.modCount++;
                return true;
            }
        }
        return false;
    }

    /**
     * Performs the same left shift as remove(Object), but by position, and returns the removed
     * value boxed.
     */
    @Override
    public Double remove(int i) {
        ensureMutable();
        checkIndex(i);
        double[] array = this.elements;
        double removed = array[i];
        System.arraycopy(array, i + 1, array, i, this.size - i - 1);
        this.size--;
        this.modCount++;
        return Double.valueOf(removed);
    }

    /**
     * Reads and writes need 0 <= i < size. insertAt has its own check that also accepts i == size.
     */
    private void checkIndex(int i) {
        if (i < 0 || i >= this.size) {
            throw new IndexOutOfBoundsException(outOfBoundsMessage(i));
        }
    }

    /**
     * The message is the decoded prefix, then the bad index, then a second string, then the
     * current size. The second string is assembled code point by code point through CharCodec,
     * with a key taken from KeyTable by position and combined with two seed-derived shorts.
     */
    private String outOfBoundsMessage(int i) {
        StringBuilder builder = new StringBuilder().append(StringCipher.decode("", (short) (RandomSource.seed() ^ 0x34ff)))
                .append(i);
        short offset = (short) (SeedState.seed() ^ 0xffff9721);
        short step = (short) (SeedState.seed() ^ 0xffffd0a1);
        int[] codes = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int length = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            int decoded = codec.decode(codePoint);
            short[] keys = KeyTable.keys;
            codes[length] = codec.encode(decoded - (keys[length % keys.length] ^ length * step + offset));
            length++;
        }
        return builder.append(new String(codes, 0, length)).append(this.size).toString();
    }
}
