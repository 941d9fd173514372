package app.core;

import java.util.Arrays;

/** A row of bits, packed into ints, low bit first. */
public final class BitRow implements Cloneable {
    public int[] bits;
    public int size;

    public BitRow() {
        this.size = 0;
        this.bits = new int[1];
    }

    public BitRow(int size) {
        this.size = size;
        this.bits = makeArray(size);
    }

    public BitRow(int[] bits, int size) {
        this.bits = bits;
        this.size = size;
    }

    public int getSize() {
        return size;
    }

    public int size() {
        return size;
    }

    public int length() {
        return size;
    }

    public int getSizeInBytes() {
        return (size + 7) / 8;
    }

    private void ensureCapacity(int newSize) {
        if (newSize > bits.length * 32) {
            int[] newBits = makeArray((int) Math.ceil(newSize / 0.75f));
            System.arraycopy(bits, 0, newBits, 0, bits.length);
            this.bits = newBits;
        }
    }

    public boolean get(int i) {
        return (bits[i / 32] & (1 << (i & 0x1F))) != 0;
    }

    public boolean hasBitSet(int i) {
        return get(i);
    }

    public void set(int i) {
        bits[i / 32] |= 1 << (i & 0x1F);
    }

    public void setBit(int i) {
        set(i);
    }

    public void flip(int i) {
        bits[i / 32] ^= 1 << (i & 0x1F);
    }

    /** The index of the first set bit from the given index on, or the size when there is none. */
    public int getNextSet(int from) {
        if (from >= size) return size;
        int bitsOffset = from / 32;
        int currentBits = bits[bitsOffset];
        currentBits &= -(1 << (from & 0x1F));
        while (currentBits == 0) {
            if (++bitsOffset == bits.length) return size;
            currentBits = bits[bitsOffset];
        }
        int result = (bitsOffset * 32) + Integer.numberOfTrailingZeros(currentBits);
        return Math.min(result, size);
    }

    public int nextSet(int from) {
        return getNextSet(from);
    }

    /** The index of the first unset bit from the given index on, or the size when there is none. */
    public int getNextUnset(int from) {
        if (from >= size) return size;
        int bitsOffset = from / 32;
        int currentBits = ~bits[bitsOffset];
        currentBits &= -(1 << (from & 0x1F));
        while (currentBits == 0) {
            if (++bitsOffset == bits.length) return size;
            currentBits = ~bits[bitsOffset];
        }
        int result = (bitsOffset * 32) + Integer.numberOfTrailingZeros(currentBits);
        return Math.min(result, size);
    }

    public int nextUnset(int from) {
        return getNextUnset(from);
    }

    /** Sets 32 bits at once; i must be a multiple of 32. */
    public void setBulk(int i, int newBits) {
        bits[i / 32] = newBits;
    }

    public void clear() {
        Arrays.fill(bits, 0);
    }

    /** Whether all bits in [start, end) are set (value true) or all unset (value false). */
    public boolean isRange(int start, int end, boolean value) {
        if (end < start || start < 0 || end > size) throw new IllegalArgumentException();
        if (end == start) return true;
        end--;
        int firstInt = start / 32;
        int lastInt = end / 32;
        for (int i = firstInt; i <= lastInt; i++) {
            int firstBit = i > firstInt ? 0 : start & 0x1F;
            int lastBit = i < lastInt ? 31 : end & 0x1F;
            int mask = (2 << lastBit) - (1 << firstBit);
            if ((bits[i] & mask) != (value ? mask : 0)) return false;
        }
        return true;
    }

    public void appendBit(boolean bit) {
        ensureCapacity(size + 1);
        if (bit) bits[size / 32] |= 1 << (size & 0x1F);
        size++;
    }

    /** Appends the lowest numBits bits of value, most significant first. */
    public void appendBits(int value, int numBits) {
        if (numBits < 0 || numBits > 32) throw new IllegalArgumentException("Num bits must be between 0 and 32");
        ensureCapacity(size + numBits);
        for (int numBitsLeft = numBits; numBitsLeft > 0; numBitsLeft--) {
            appendBit(((value >> (numBitsLeft - 1)) & 0x01) == 1);
        }
    }

    public void writeBits(int value, int numBits) {
        appendBits(value, numBits);
    }

    public int[] getBitArray() {
        return bits;
    }

    /** Reverses the order of the bits. */
    public void reverse() {
        int[] newBits = new int[bits.length];
        for (int i = 0; i < size; i++) {
            if (get(size - i - 1)) newBits[i / 32] |= 1 << (i & 0x1F);
        }
        bits = newBits;
    }

    private static int[] makeArray(int size) {
        return new int[(size + 31) / 32];
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof BitRow)) return false;
        BitRow other = (BitRow) o;
        return size == other.size && Arrays.equals(bits, other.bits);
    }

    @Override
    public int hashCode() {
        return 31 * size + Arrays.hashCode(bits);
    }

    @Override
    public String toString() {
        StringBuilder result = new StringBuilder(size + (size / 8) + 1);
        for (int i = 0; i < size; i++) {
            if ((i & 0x07) == 0) result.append(' ');
            result.append(get(i) ? 'X' : '.');
        }
        return result.toString();
    }

    @Override
    public BitRow clone() {
        return new BitRow(bits.clone(), size);
    }
}
