package app.core;

/**
 * Reads a class file held in a byte array; attributes copy their contents out of {@link #bytes}.
 */
public class ByteReader {
    /** The class file bytes. */
    public final byte[] bytes;

    public ByteReader(final byte[] bytes) {
        this.bytes = bytes;
    }
}
