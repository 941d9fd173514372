/*
 * An OutputStream that writes into a replaceable ByteBuffer. When a write would not fit, it first
 * calls flush(), giving subclasses a chance to drain or swap the buffer through setBuffer. The put
 * then runs on whatever buffer is current.
 */
package app.core;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;

public class ByteBufferOutputStream extends OutputStream {

    public ByteBuffer buf;

    /**
     * Leaves buf null, so setBuffer must be called before any write.
     */
    public ByteBufferOutputStream() {
    }

    public ByteBufferOutputStream(int size) {

        this(ByteBuffer.allocate(size));
    }

    public ByteBufferOutputStream(ByteBuffer buf) {

        this.buf = buf;
    }

    public ByteBuffer getBuffer() {

        return buf;
    }


    public void setBuffer(ByteBuffer buf) {

        this.buf = buf;
    }

    @Override
    public void write(int b) throws IOException {

        if (!buf.hasRemaining()) {

            flush();
        }

        buf.put((byte) b);
    }

    @Override
    public void write(byte[] b, int off, int len) throws IOException {

        if (buf.remaining() < len) {

            flush();
        }

        buf.put(b, off, len);
    }
}
