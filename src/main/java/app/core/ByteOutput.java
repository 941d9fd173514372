package app.core;

import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * Sink of raw bytes for byte strings and coded writers. The lazy forms may keep a reference to the given bytes
 * instead of copying them.
 */
public abstract class ByteOutput {
    public abstract void writeRawByte(byte value) throws IOException;

    public abstract void writeRawBytes(byte[] value, int offset, int length) throws IOException;

    public abstract void writeRawByteBuffer(ByteBuffer value) throws IOException;

    /** Writes bytes that the caller will not change afterwards (they need not be copied). */
    public abstract void writeByteArrayInternal(byte[] value, int offset, int length) throws IOException;

    /** Writes a buffer that the caller will not change afterwards (it need not be copied). */
    public abstract void writeByteBufferInternal(ByteBuffer value) throws IOException;

    public void write(byte[] value, int offset, int length) throws IOException {
        writeRawBytes(value, offset, length);
    }

    public void writeBytes(byte[] value, int offset, int length) throws IOException {
        writeRawBytes(value, offset, length);
    }
}
