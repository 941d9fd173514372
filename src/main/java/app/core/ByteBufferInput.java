/*
 * Adapts a heap ByteBuffer to the array-backed coded output: the superclass writes straight into
 * the buffer's backing array from its current position, and flush then moves the buffer's position
 * past the bytes written.
 */
package app.core;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public final class ByteBufferInput extends ByteArrayCodedOutput {
    public final ByteBuffer buffer2;
    public int initialPosition;

    public ByteBufferInput(ByteBuffer byteBuffer) {
        // array() only works for buffers backed by an accessible array; the writable window covers
        // position up to limit.
        super(byteBuffer.array(), byteBuffer.arrayOffset() + byteBuffer.position(), byteBuffer.remaining());
        this.buffer2 = byteBuffer;
        this.initialPosition = byteBuffer.position();
    }

    /**
     * If the buffer started at position 10 and 5 bytes were written, flush sets its position to
     * 15; it may run more than once because it always counts from the starting position.
     */
    @Override
    public final void flush() {
        ((Buffer) this.buffer2).position(this.initialPosition + getTotalBytesWritten());
    }
}
