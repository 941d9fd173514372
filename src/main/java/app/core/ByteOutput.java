package app.core;

import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * Sink of raw bytes for byte strings and coded writers. The lazy forms may keep a reference to the given bytes
 * instead of copying them.
 */
public abstract class ByteOutput {
    public abstract void writeRawByte(byte value) throws IOException;

    // Each method of a pair (or ring) below reaches the next; a writer implements one of them.

    public void writeRawBytes(byte[] value, int offset, int length) throws IOException {
        writeRaw(value, offset, length);
    }

    public void writeRaw(byte[] value, int offset, int length) throws IOException {
        writeRawBytes(value, offset, length);
    }

    public void writeRawByteBuffer(ByteBuffer value) throws IOException {
        writeRawBuffer(value);
    }

    public void writeRawBuffer(ByteBuffer value) throws IOException {
        writeRawByteBuffer(value);
    }

    /** Writes bytes that the caller will not change afterwards (they need not be copied). */
    public void writeByteArrayInternal(byte[] value, int offset, int length) throws IOException {
        writeLazy(value, offset, length);
    }

    public void writeLazy(byte[] value, int offset, int length) throws IOException {
        writeRawBytesInternal(value, offset, length);
    }

    public void writeRawBytesInternal(byte[] value, int offset, int length) throws IOException {
        writeByteArrayInternal(value, offset, length);
    }

    /** Writes a buffer that the caller will not change afterwards (it need not be copied). */
    public void writeByteBufferInternal(ByteBuffer value) throws IOException {
        writeLazyBuffer(value);
    }

    public void writeLazyBuffer(ByteBuffer value) throws IOException {
        writeRawBufferInternal(value);
    }

    public void writeRawBufferInternal(ByteBuffer value) throws IOException {
        writeByteBufferInternal(value);
    }

    public void write(byte[] value, int offset, int length) throws IOException {
        writeRawBytes(value, offset, length);
    }

    public void writeBytes(byte[] value, int offset, int length) throws IOException {
        writeRawBytes(value, offset, length);
    }
}
