package app.core;

import java.io.IOException;
import java.io.InputStream;
import java.nio.Buffer;
import java.nio.ByteBuffer;

/**
 * A {@link InputStream} backed by a {@link ByteBuffer}.
 */
public class ByteBufferInputStream extends InputStream {
    public ByteBuffer buffer;

    public ByteBufferInputStream() {
    }

    /**
     * Create a new instance. This calls {@link #ByteBufferInputStream(ByteBuffer)} with a
     * {@link ByteBuffer} of size {@code capacity}. The {@link ByteBuffer} will be flipped to prepare
     * it for reading.
     */
    public ByteBufferInputStream(int capacity) {
        this(ByteBuffer.allocate(capacity));
        ((Buffer) buffer).flip();
    }

    /** Create a new instance. */
    public ByteBufferInputStream(ByteBuffer buffer) {
        this.buffer = buffer;
    }

    /** Return the buffer currently used by this {@link ByteBufferInputStream}. */
    public ByteBuffer getBuffer() {
        return this.buffer;
    }

    /** Set the buffer associated with this {@link ByteBufferInputStream}. */
    public void setBuffer(ByteBuffer buffer) {
        this.buffer = buffer;
    }

    @Override
    public int read() throws IOException {
        if (buffer.hasRemaining() == false) {
            return -1;
        }
        return buffer.get() & 0xFF;
    }

    @Override
    public int read(byte[] byteBuffer, int byteOffset, int byteCount) throws IOException {
        if (byteCount == 0) {
            return 0;
        }
        int length = Math.min(buffer.remaining(), byteCount);
        if (length == 0) {
            return -1;
        }
        buffer.get(byteBuffer, byteOffset, length);
        return length;
    }

    /** Return the number of bytes available in the underlying {@link ByteBuffer}. */
    @Override
    public int available() throws IOException {
        return buffer.remaining();
    }
}
