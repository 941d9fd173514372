/*
 * Growable list of primitive floats, backed by an array plus a separate size, that offers both
 * boxed List methods and float-specific ones. Only the first size slots hold elements; the rest of
 * the array is spare capacity. Every mutator calls ensureIsMutable first, EMPTY is frozen with
 * makeImmutable in the static block, and structural changes bump modCount.
 */
package app.core;

import java.util.Arrays;
import java.util.Collection;
import java.util.Objects;
import java.util.RandomAccess;

public final class FloatArrayList2 extends AbstractMutableList<Float> implements FloatList, RandomAccess {
    public static final FloatArrayList2 EMPTY;
    public float[] array;
    public int size;

    static {
        FloatArrayList2 floatArrayList2 = new FloatArrayList2();
        EMPTY = floatArrayList2;
        floatArrayList2.makeImmutable();
    }

    public static FloatArrayList2 emptyList() {
        return EMPTY;
    }

    /**
     * Valid indexes run from 0 to size - 1; slots past size exist in the array but are not
     * elements.
     */
    private void checkIndex(int i) {
        if (i < 0 || i >= this.size) {
            throw new IndexOutOfBoundsException(outOfBoundsMessage(i));
        }
    }

    private String outOfBoundsMessage(int i) {
        return StringDecoderC.decodeShifted("", (short) (KeyProvider5.key() ^ 0xffffcd30)) + i
                + AppUtils.decodeString("", (short) (KeyProvider2.key() ^ 0x5133)) + this.size;
    }

    @Override
    public void add(int i, Float f) {
        addFloat(i, f);
    }

    @Override
    public Float get(int i) {
        return Float.valueOf(getFloat(i));
    }

    public FloatArrayList2() {
        // Default capacity is 10, with no elements.
        this(new float[10], 0);
    }

    /**
     * Uses the given array directly; size must not exceed its length.
     */
    public FloatArrayList2(float[] array, int size) {
        this.array = array;
        this.size = size;
    }

    @Override
    public boolean addAll(Collection<? extends Float> collection) {
        ensureIsMutable();
        Objects.requireNonNull(collection);
        // Other collection types take the superclass's element-by-element path.
        if (!(collection instanceof FloatArrayList2)) {
            return super.addAll(collection);
        }
        FloatArrayList2 other = (FloatArrayList2) collection;
        int otherSize = other.size;
        if (otherSize == 0) {
            // Adding an empty list changes nothing and returns false.
            return false;
        }
        int currentSize = this.size;
        // Written as a subtraction so the check itself cannot overflow: with size
        // Integer.MAX_VALUE - 1, adding 2 would make currentSize + otherSize wrap negative.
        if (Integer.MAX_VALUE - currentSize < otherSize) {
            throw new OutOfMemoryError();
        }
        int newSize = currentSize + otherSize;
        float[] current = this.array;
        if (newSize > current.length) {
            // Grows to exactly the needed size here, unlike the roughly 1.5x growth used for
            // single inserts.
            this.array = Arrays.copyOf(current, newSize);
        }
        System.arraycopy(other.array, 0, this.array, this.size, other.size);
        this.size = newSize;
        modCount++;
        return true;
    }

    private void addFloat(int i, float f) {
        ensureIsMutable();
        // i may equal size, which appends; any index outside 0..size throws below.
        if (i >= 0) {
            int currentSize = this.size;
            if (i <= currentSize) {
                float[] current = this.array;
                if (currentSize < current.length) {
                    // When there is room, the tail shifts right by one in place; inserting at 1 in
                    // [a, b, c] moves b and c to slots 2 and 3.
                    System.arraycopy(current, i, current, i + 1, currentSize - i);
                } else {
                    // A full array grows to size * 3 / 2 + 1, so 10 becomes 16 and 0 becomes 1,
                    // and the two copies leave slot i open for the new value.
                    float[] grown = new float[currentSize * 3 / 2 + 1];
                    System.arraycopy(current, 0, grown, 0, i);
                    System.arraycopy(this.array, i, grown, i + 1, this.size - i);
                    this.array = grown;
                }
                this.array[i] = f;
                this.size++;
                modCount++;
                return;
            }
        }
        throw new IndexOutOfBoundsException(outOfBoundsMessage(i));
    }

    @Override
    public float getFloat(int i) {
        checkIndex(i);
        return this.array[i];
    }

    @Override
    public int size() {
        return this.size;
    }

    @Override
    public float setFloat(int i, float f) {
        ensureIsMutable();
        checkIndex(i);
        // Replaces a value without changing size, so modCount is left alone.
        float[] current = this.array;
        float previous = current[i];
        current[i] = f;
        return previous;
    }

    @Override
    public int hashCode() {
        int hash = 1;
        for (int i = 0; i < this.size; i++) {
            // Uses the same formula as List.hashCode, because Float.hashCode is floatToIntBits;
            // for [1.0f] the result is 31 + 0x3f800000.
            hash = (hash * 31) + Float.floatToIntBits(this.array[i]);
        }
        return hash;
    }

    @Override
    public void appendFloat(float f) {
        addFloat(this.size, f);
    }

    @Override
    public Float remove(int i) {
        ensureIsMutable();
        checkIndex(i);
        float[] current = this.array;
        float removed = current[i];
        // Shifts the later elements left by one; the old last slot keeps a stale value, but it now
        // lies past size.
        System.arraycopy(current, i + 1, current, i, this.size - i - 1);
        this.size--;
        modCount++;
        return Float.valueOf(removed);
    }

    @Override
    public boolean remove(Object obj) {
        ensureIsMutable();
        for (int i = 0; i < this.size; i++) {
            // Matches by Float.equals, so NaN finds NaN and 0.0f does not match -0.0f. Only the
            // first match is removed, and a null argument throws.
            if (obj.equals(Float.valueOf(this.array[i]))) {
                float[] current = this.array;
                System.arraycopy(current, i + 1, current, i, this.size - i - 1);
                this.size--;
                modCount++;
                return true;
            }
        }
        return false;
    }

    @Override
    public FloatList withCapacity(int capacity) {
        // Copies into a new array of the given capacity; a capacity below size would lose
        // elements, so it throws instead.
        if (capacity < this.size) {
            throw new IllegalArgumentException();
        }
        return new FloatArrayList2(Arrays.copyOf(this.array, capacity), this.size);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Other list types fall back to the superclass's element comparison.
        if (!(obj instanceof FloatArrayList2)) {
            return super.equals(obj);
        }
        FloatArrayList2 other = (FloatArrayList2) obj;
        if (this.size != other.size) {
            return false;
        }
        float[] otherArray = other.array;
        for (int i = 0; i < this.size; i++) {
            if (this.array[i] != otherArray[i]) {
                return false;
            }
        }
        return true;
    }

    @Override
    public Float set(int i, Float f) {
        return Float.valueOf(setFloat(i, f));
    }
}
