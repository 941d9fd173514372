/*
 * Exposes a byte array as a ByteSource2 whose size is the array length, reading single bytes by
 * index.
 */
package app.core;

public final class ByteArrayWrapper implements ByteSource2 {
    public final byte[] bytes;

    public ByteArrayWrapper(byte[] bytes) {
        this.bytes = bytes;
    }

    @Override
    public int size() {
        return this.bytes.length;
    }

    @Override
    public byte getByteAt(int index) {
        return this.bytes[index];
    }

}
