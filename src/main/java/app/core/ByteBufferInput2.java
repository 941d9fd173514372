/*
 * Lets a ByteArrayWriter write straight into a heap ByteBuffer's backing array from its current
 * position; flush then moves the buffer's position past the bytes written.
 */
package app.core;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public final class ByteBufferInput2 extends ByteArrayWriter {
    public final ByteBuffer buffer;
    public int startPosition;

    public ByteBufferInput2(ByteBuffer buffer) {
        super(buffer.array(), buffer.arrayOffset() + buffer.position(), buffer.remaining());
        this.buffer = buffer;
        this.startPosition = buffer.position();
    }

    @Override
    public void flush() {
        ((Buffer) this.buffer).position(this.startPosition + getTotalBytesWritten());
    }
}
