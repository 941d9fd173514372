package app.core;

/**
 * Immutable copy of a byte sequence.
 */
public final class ByteArray {

    public final byte[] data;

    /**
     * Copies an existing {@code byte[]}
     *
     * @param data The {@code byte[]} to copy; {@code null} gives {@code null}.
     */
    public static ByteArray wrap(final byte[] data) {
        return (data == null) ? null : wrapRange(data, 0, data.length);
    }

    /**
     * Copies a portion of an existing {@code byte[]}
     *
     * @param data   The {@code byte[]} to copy from.
     * @param offset Offset of the copied sequence from the start of {@code data}.
     * @param len    Length of the copied sequence.
     * @throws IndexOutOfBoundsException If offset or len are incorrect.
     */
    public static ByteArray wrapRange(final byte[] data, final int offset, final int len) {
        return new ByteArray(data, offset, len);
    }

    /**
     * Returns a copy of the internal byte[].
     */
    public byte[] copyBytes() {
        byte[] copy = new byte[data.length];
        System.arraycopy(data, 0, copy, 0, data.length);
        return copy;
    }

    /**
     * Returns the length of this byte array.
     */
    public int size() {
        return data.length;
    }

    /**
     * @param data     The {@code byte[]} to copy from.
     * @param offset   Offset of the copied sequence from the start of {@code data}.
     * @param len      Length of the copied sequence.
     */
    public ByteArray(final byte[] data, final int offset, final int len) {
        this.data = new byte[len];
        System.arraycopy(data, offset, this.data, 0, len);
    }


}
