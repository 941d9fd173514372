package app.core;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Writes values into a direct {@link ByteBuffer} in the machine's byte order, from {@link #position} on. A full
 * buffer is flushed to the output stream when there is one, else it grows (up to {@link #maxSize}). In legacy mode
 * numbers may be written as varints; {@link DirectBufferWriter} writes them as fixed-size values.
 */
public class BufferWriterBase {
    public static final int DEFAULT_SIZE = 4096;

    public ByteBuffer buffer;
    /** The index of the next byte to write. */
    public int position;
    /** The number of bytes that the buffer holds. */
    public int limit;
    /** The size that the buffer may grow to. */
    public int maxSize = Integer.MAX_VALUE;
    public OutputStream outputStream;
    public boolean legacyMode = true;

    /** A writer without a buffer: {@link #setBuffer} gives it one. */
    public BufferWriterBase() {
    }

    public BufferWriterBase(int size, int maxSize) {
        this.maxSize = maxSize;
        setBuffer(allocate(size), 0);
    }

    /** A writer into the memory of {@code length} bytes at {@code address}. */
    public BufferWriterBase(long address, int length) {
        this.maxSize = length;
        setBuffer(UnsafeAccess.newDirectBuffer(address, length).order(ByteOrder.nativeOrder()), 0);
    }

    public BufferWriterBase(OutputStream os) {
        this(os, DEFAULT_SIZE);
    }

    public BufferWriterBase(OutputStream os, int size) {
        this.outputStream = os;
        setBuffer(allocate(size), 0);
    }

    private static ByteBuffer allocate(int size) {
        return ByteBuffer.allocateDirect(size).order(ByteOrder.nativeOrder());
    }

    /** Writes into the buffer from its first {@code metaSize} bytes on. */
    public void setBuffer(ByteBuffer newBuffer, int metaSize) {
        this.buffer = newBuffer;
        this.limit = newBuffer.capacity();
        this.position = metaSize;
    }

    /** Makes room for {@code size} more bytes: flushes to the stream, or grows the buffer. */
    public void ensureCapacity(int size) throws DetailedException {
        if (position + size <= limit) {
            return;
        }
        if (outputStream != null) {
            flush();
            if (size <= limit) {
                return;
            }
        }
        int needed = position + size;
        if (needed > maxSize || needed < 0) {
            throw new DetailedException("Buffer full: " + needed + " bytes needed, " + maxSize + " allowed");
        }
        int newSize = (int) Math.min((long) maxSize, Math.max((long) limit * 2, needed));
        ByteBuffer old = buffer;
        ByteBuffer grown = allocate(newSize);
        old.limit(position).position(0);
        grown.put(old);
        setBuffer(grown, position);
    }

    /** Writes the bytes so far to the output stream and starts the buffer over. */
    public void flush() throws DetailedException {
        if (outputStream == null || position == 0) {
            return;
        }
        byte[] bytes = new byte[position];
        ByteBuffer view = buffer.duplicate();
        view.limit(position).position(0);
        view.get(bytes);
        try {
            outputStream.write(bytes);
        } catch (IOException e) {
            throw new DetailedException(e);
        }
        position = 0;
    }

    public void writeRawByte(byte value) throws DetailedException {
        ensureCapacity(1);
        buffer.put(position, value);
        position++;
    }

    public void writeBool(boolean val) throws DetailedException {
        writeRawByte((byte) (val ? 1 : 0));
    }

    public void writeInt16(int val) throws DetailedException {
        ensureCapacity(2);
        buffer.putShort(position, (short) val);
        position += 2;
    }

    public void writeChar(char val) throws DetailedException {
        ensureCapacity(2);
        buffer.putChar(position, val);
        position += 2;
    }

    public void writeInt32(int val) throws DetailedException {
        ensureCapacity(4);
        buffer.putInt(position, val);
        position += 4;
    }

    public void writeFloat(float val) throws DetailedException {
        ensureCapacity(4);
        buffer.putFloat(position, val);
        position += 4;
    }

    public void writeInt64(long val) throws DetailedException {
        ensureCapacity(8);
        buffer.putLong(position, val);
        position += 8;
    }

    public void writeDouble(double val) throws DetailedException {
        ensureCapacity(8);
        buffer.putDouble(position, val);
        position += 8;
    }

    /** Writes the value as an unsigned varint: seven bits a byte, low bits first. */
    public void writeRawVarint32(int value) throws DetailedException {
        while ((value & ~0x7F) != 0) {
            writeRawByte((byte) ((value & 0x7F) | 0x80));
            value >>>= 7;
        }
        writeRawByte((byte) value);
    }

    public int writeVarint32Sized(int val, boolean zigzag) throws DetailedException {
        return writeVarint32Direct(val, zigzag);
    }

    public int writeVarint64Sized(long val, boolean zigzag) throws DetailedException {
        return writeVarint64Direct(val, zigzag);
    }

    /** Writes the value as a varint, ZigZag-encoded unless {@code zigzag} is set; returns the bytes written. */
    public int writeVarint32Direct(int val, boolean zigzag) throws DetailedException {
        if (!zigzag) {
            val = (val << 1) ^ (val >> 31);
        }
        int count = 1;
        while ((val & ~0x7F) != 0) {
            writeRawByte((byte) ((val & 0x7F) | 0x80));
            val >>>= 7;
            count++;
        }
        writeRawByte((byte) val);
        return count;
    }

    /** Writes the value as a varint, ZigZag-encoded unless {@code zigzag} is set; returns the bytes written. */
    public int writeVarint64Direct(long val, boolean zigzag) throws DetailedException {
        if (!zigzag) {
            val = (val << 1) ^ (val >> 63);
        }
        int count = 1;
        while ((val & ~0x7FL) != 0) {
            writeRawByte((byte) ((val & 0x7F) | 0x80));
            val >>>= 7;
            count++;
        }
        writeRawByte((byte) val);
        return count;
    }

    /** Writes the length (when asked) and then each value. */
    public void writeIntArray(int[] ints, boolean writeSize) throws DetailedException {
        if (writeSize) {
            writeRawVarint32(ints.length);
        }
        writeIntArrayRaw(ints);
    }

    public void writeLongArray(long[] longs, boolean writeSize) throws DetailedException {
        if (writeSize) {
            writeRawVarint32(longs.length);
        }
        writeLongArrayRaw(longs);
    }

    public void writeIntArrayRaw(int[] ints) throws DetailedException {
        for (int value : ints) {
            writeInt32(value);
        }
    }

    public void writeLongArrayRaw(long[] longs) throws DetailedException {
        for (long value : longs) {
            writeInt64(value);
        }
    }

    public void writeFloatArrayRaw(float[] floats) throws DetailedException {
        for (float value : floats) {
            writeFloat(value);
        }
    }

    public void writeShortArrayRaw(short[] values) throws DetailedException {
        for (short value : values) {
            writeInt16(value);
        }
    }

    public void writeCharArrayRaw(char[] chars) throws DetailedException {
        for (char value : chars) {
            writeChar(value);
        }
    }

    public void writeDoubleArrayRaw(double[] doubles) throws DetailedException {
        for (double value : doubles) {
            writeDouble(value);
        }
    }

    public void writeByteArray(byte[] bytes) throws DetailedException {
        for (byte value : bytes) {
            writeRawByte(value);
        }
    }
}
