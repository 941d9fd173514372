/*
 * Presents a ByteString as a ByteSource2, reporting its size through size2 and reading each byte
 * by index directly from it.
 */
package app.core;

public final class ByteArrayView
        implements ByteSource2 {
    public final ByteString bytes;

    public ByteArrayView(ByteString bytes) {
        this.bytes = bytes;
    }

    @Override
    public int size() {
        return this.bytes.size2();
    }

    @Override
    public byte getByteAt(int index) {
        return this.bytes.byteAt(index);
    }
}
