package app.core;

/**
 * A byte source whose clients read bytes and manage the read position themselves.
 */
public abstract class ByteInput {
    public int position;
    public byte[] buffer;

    /** Reads {@code byteCount} bytes into {@code buffer} starting at {@code position}. */
    public abstract boolean readFully(byte[] buffer, int position, int byteCount,
                                      boolean throwOnEof);

    /** Skips {@code byteCount} bytes of the input source. */
    public abstract int skip(int byteCount);
}
