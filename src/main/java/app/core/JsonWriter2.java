package app.core;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Binary output of the serialization engine: a growable byte buffer that may be flushed to a stream.
 * Integers with an "optimize positive" flag are written as variable-length ints (1-5 bytes).
 */
public class JsonWriter2 extends OutputStream {
    public int maxCapacity;
    public long total;
    public int position;
    public int capacity;
    public byte[] buffer;
    public OutputStream outputStream;

    public JsonWriter2() {
    }

    public JsonWriter2(int bufferSize) {
        this(bufferSize, bufferSize);
    }

    public JsonWriter2(int bufferSize, int maxBufferSize) {
        if (maxBufferSize < -1) throw new IllegalArgumentException("maxBufferSize cannot be < -1: " + maxBufferSize);
        this.capacity = bufferSize;
        this.maxCapacity = maxBufferSize == -1 ? Integer.MAX_VALUE : maxBufferSize;
        this.buffer = new byte[bufferSize];
    }

    public JsonWriter2(byte[] buffer) {
        this(buffer, buffer.length);
    }

    public JsonWriter2(byte[] buffer, int maxBufferSize) {
        if (buffer == null) throw new IllegalArgumentException("buffer cannot be null.");
        setBuffer(buffer, maxBufferSize);
    }

    public JsonWriter2(OutputStream outputStream) {
        this(4096, 4096);
        if (outputStream == null) throw new IllegalArgumentException("outputStream cannot be null.");
        this.outputStream = outputStream;
    }

    public JsonWriter2(OutputStream outputStream, int bufferSize) {
        this(bufferSize, bufferSize);
        if (outputStream == null) throw new IllegalArgumentException("outputStream cannot be null.");
        this.outputStream = outputStream;
    }

    public OutputStream getOutputStream() {
        return outputStream;
    }

    public OutputStream outputStream() {
        return outputStream;
    }

    public void setOutputStream(OutputStream outputStream) {
        this.outputStream = outputStream;
        position = 0;
        total = 0;
    }

    public void setBuffer(byte[] buffer) {
        setBuffer(buffer, buffer.length);
    }

    public void setBuffer(byte[] buffer, int maxBufferSize) {
        if (buffer == null) throw new IllegalArgumentException("buffer cannot be null.");
        if (maxBufferSize < -1) throw new IllegalArgumentException("maxBufferSize cannot be < -1: " + maxBufferSize);
        this.buffer = buffer;
        this.maxCapacity = maxBufferSize == -1 ? Integer.MAX_VALUE : maxBufferSize;
        capacity = buffer.length;
        position = 0;
        total = 0;
        outputStream = null;
    }

    public byte[] getBuffer() {
        return buffer;
    }

    public byte[] toBytes() {
        byte[] newBuffer = new byte[position];
        System.arraycopy(buffer, 0, newBuffer, 0, position);
        return newBuffer;
    }

    public int position() {
        return position;
    }

    public int count() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public long bytesWritten() {
        return total();
    }

    public long total() {
        return total + position;
    }

    public void clear() {
        position = 0;
        total = 0;
    }

    /** Makes room for the given number of bytes, flushing or growing the buffer. */
    public boolean require(int required) throws DetailedException {
        if (capacity - position >= required) return false;
        if (required > maxCapacity)
            throw new DetailedException("Buffer overflow. Max capacity: " + maxCapacity + ", required: " + required);
        flush();
        while (capacity - position < required) {
            if (capacity == maxCapacity)
                throw new DetailedException("Buffer overflow. Available: " + (capacity - position) + ", required: " + required);
            if (capacity == 0) capacity = 1;
            capacity = Math.min(capacity * 2, maxCapacity);
            if (capacity < 0) capacity = maxCapacity;
            byte[] newBuffer = new byte[capacity];
            System.arraycopy(buffer, 0, newBuffer, 0, position);
            buffer = newBuffer;
        }
        return true;
    }

    @Override
    public void flush() throws DetailedException {
        if (outputStream == null) return;
        try {
            outputStream.write(buffer, 0, position);
            outputStream.flush();
        } catch (IOException ex) {
            throw new DetailedException(ex);
        }
        total += position;
        position = 0;
    }

    @Override
    public void close() throws DetailedException {
        flush();
        if (outputStream != null) {
            try {
                outputStream.close();
            } catch (IOException ignored) {
            }
        }
    }

    @Override
    public void write(int value) throws DetailedException {
        if (position == capacity) require(1);
        buffer[position++] = (byte) value;
    }

    @Override
    public void write(byte[] bytes) throws DetailedException {
        if (bytes == null) throw new IllegalArgumentException("bytes cannot be null.");
        writeBytes(bytes, 0, bytes.length);
    }

    @Override
    public void write(byte[] bytes, int offset, int length) throws DetailedException {
        writeBytes(bytes, offset, length);
    }

    // byte

    public void writeByte(byte value) throws DetailedException {
        if (position == capacity) require(1);
        buffer[position++] = value;
    }

    public void writeByte(int value) throws DetailedException {
        if (position == capacity) require(1);
        buffer[position++] = (byte) value;
    }

    public void writeBytes(byte[] bytes) throws DetailedException {
        if (bytes == null) throw new IllegalArgumentException("bytes cannot be null.");
        writeBytes(bytes, 0, bytes.length);
    }

    public void writeBytes(byte[] bytes, int offset, int count) throws DetailedException {
        if (bytes == null) throw new IllegalArgumentException("bytes cannot be null.");
        int copyCount = Math.min(capacity - position, count);
        while (true) {
            System.arraycopy(bytes, offset, buffer, position, copyCount);
            position += copyCount;
            count -= copyCount;
            if (count == 0) return;
            offset += copyCount;
            copyCount = Math.min(capacity, count);
            require(copyCount);
        }
    }

    // int

    /** Writes a 4 byte int. */
    public void writeInt(int value) throws DetailedException {
        require(4);
        byte[] buffer = this.buffer;
        buffer[position++] = (byte) (value >> 24);
        buffer[position++] = (byte) (value >> 16);
        buffer[position++] = (byte) (value >> 8);
        buffer[position++] = (byte) value;
    }

    public void writeFixed32(int value) throws DetailedException {
        writeInt(value);
    }

    /** Writes an int in the variable-length form; subclasses may write it at fixed size. Returns the bytes written. */
    public int computeInt32Size(int value, boolean optimizePositive) throws DetailedException {
        return writeVarIntBytes(value, optimizePositive);
    }

    public int writeValue(int value, boolean optimizePositive) throws DetailedException {
        return computeInt32Size(value, optimizePositive);
    }

    public int writeInt(int value, boolean optimizePositive) throws DetailedException {
        return computeInt32Size(value, optimizePositive);
    }

    public int writeVarInt(int value, boolean optimizePositive) throws DetailedException {
        return computeInt32Size(value, optimizePositive);
    }

    public int writeVarint(int value, boolean optimizePositive) throws DetailedException {
        return computeInt32Size(value, optimizePositive);
    }

    public int writeArrayHeader(int value, boolean optimizePositive) throws DetailedException {
        return computeInt32Size(value, optimizePositive);
    }

    public int writeCollectionSize(int value, boolean optimizePositive) throws DetailedException {
        return computeInt32Size(value, optimizePositive);
    }

    public int writeCount(int value, boolean optimizePositive) throws DetailedException {
        return computeInt32Size(value, optimizePositive);
    }

    public int writeIntValue(int value, boolean optimizePositive) throws DetailedException {
        return computeInt32Size(value, optimizePositive);
    }

    public int writeLength(int value, boolean optimizePositive) throws DetailedException {
        return computeInt32Size(value, optimizePositive);
    }

    public int writeNumber(int value, boolean optimizePositive) throws DetailedException {
        return computeInt32Size(value, optimizePositive);
    }

    public int writeSize(int value, boolean optimizePositive) throws DetailedException {
        return computeInt32Size(value, optimizePositive);
    }

    public int writeTypeIndex(int value, boolean optimizePositive) throws DetailedException {
        return computeInt32Size(value, optimizePositive);
    }

    public int writeVersion(int value, boolean optimizePositive) throws DetailedException {
        return computeInt32Size(value, optimizePositive);
    }

    /** The variable-length int form: 7 bits a byte, low bits first; zigzag unless optimizePositive. */
    public final int writeVarIntBytes(int value, boolean optimizePositive) throws DetailedException {
        if (!optimizePositive) value = (value << 1) ^ (value >> 31);
        int count = 0;
        while ((value & ~0x7F) != 0) {
            writeByte((value & 0x7F) | 0x80);
            value >>>= 7;
            count++;
        }
        writeByte(value);
        return count + 1;
    }

    // long

    /** Writes an 8 byte long. */
    public void writeLongValue(long value) throws DetailedException {
        writeLong(value);
    }

    public void writeLong(long value) throws DetailedException {
        require(8);
        byte[] buffer = this.buffer;
        buffer[position++] = (byte) (value >>> 56);
        buffer[position++] = (byte) (value >>> 48);
        buffer[position++] = (byte) (value >>> 40);
        buffer[position++] = (byte) (value >>> 32);
        buffer[position++] = (byte) (value >>> 24);
        buffer[position++] = (byte) (value >>> 16);
        buffer[position++] = (byte) (value >>> 8);
        buffer[position++] = (byte) value;
    }

    public void writeFixed64(long value) throws DetailedException {
        writeLong(value);
    }

    /** Writes a long in the variable-length form; subclasses may write it at fixed size. Returns the bytes written. */
    public int computeInt64Size(long value, boolean optimizePositive) throws DetailedException {
        return writeVarLong(value, optimizePositive);
    }

    public int writeLong(long value, boolean optimizePositive) throws DetailedException {
        return computeInt64Size(value, optimizePositive);
    }

    public int writeTimeValue(long value, boolean optimizePositive) throws DetailedException {
        return computeInt64Size(value, optimizePositive);
    }

    public int writeVarLong(long value, boolean optimizePositive) throws DetailedException {
        if (!optimizePositive) value = (value << 1) ^ (value >> 63);
        int count = 0;
        while ((value & ~0x7FL) != 0) {
            writeByte((int) ((value & 0x7F) | 0x80));
            value >>>= 7;
            count++;
        }
        writeByte((int) value);
        return count + 1;
    }

    // other primitives

    public void writeBoolean(boolean value) throws DetailedException {
        writeByte(value ? 1 : 0);
    }

    public void writeLenient(boolean value) throws DetailedException {
        writeBoolean(value);
    }

    public void writeShort(int value) throws DetailedException {
        require(2);
        buffer[position++] = (byte) (value >>> 8);
        buffer[position++] = (byte) value;
    }

    public void writeChar(char value) throws DetailedException {
        require(2);
        buffer[position++] = (byte) (value >>> 8);
        buffer[position++] = (byte) value;
    }

    public void writeCharacter(Character value) throws DetailedException {
        writeChar(value.charValue());
    }

    public void writeFloat(float value) throws DetailedException {
        writeInt(Float.floatToIntBits(value));
    }

    public void writeDouble(double value) throws DetailedException {
        writeLong(Double.doubleToLongBits(value));
    }

    // strings

    /** Writes the char count + 1 (0 for null), then each char in 1 to 3 bytes. */
    public void writeString(String value) throws DetailedException {
        writeCharSequence(value);
    }

    public void writeCharSequence(CharSequence value) throws DetailedException {
        if (value == null) {
            writeVarIntBytes(0, true);
            return;
        }
        int charCount = value.length();
        writeVarIntBytes(charCount + 1, true);
        for (int i = 0; i < charCount; i++) {
            int c = value.charAt(i);
            if (c <= 0x007F) {
                writeByte(c);
            } else if (c > 0x07FF) {
                require(3);
                buffer[position++] = (byte) (0xE0 | c >> 12 & 0x0F);
                buffer[position++] = (byte) (0x80 | c >> 6 & 0x3F);
                buffer[position++] = (byte) (0x80 | c & 0x3F);
            } else {
                require(2);
                buffer[position++] = (byte) (0xC0 | c >> 6 & 0x1F);
                buffer[position++] = (byte) (0x80 | c & 0x3F);
            }
        }
    }

    // arrays

    public void writeInts(int[] values, boolean optimizePositive) throws DetailedException {
        for (int value : values) writeInt(value, optimizePositive);
    }

    public void writeIntArray(int[] values, boolean optimizePositive) throws DetailedException {
        writeInts(values, optimizePositive);
    }

    public void writeInts(int[] values) throws DetailedException {
        for (int value : values) writeInt(value);
    }

    public void writeLongs(long[] values, boolean optimizePositive) throws DetailedException {
        for (long value : values) writeLong(value, optimizePositive);
    }

    public void writeLongs(long[] values) throws DetailedException {
        for (long value : values) writeLong(value);
    }

    public void writeFloats(float[] values) throws DetailedException {
        for (float value : values) writeFloat(value);
    }

    public void writeShorts(short[] values) throws DetailedException {
        for (short value : values) writeShort(value);
    }

    public void writeChars(char[] values) throws DetailedException {
        for (char value : values) writeChar(value);
    }

    public void writeDoubles(double[] values) throws DetailedException {
        for (double value : values) writeDouble(value);
    }

    // tagged values

    /** Writes a boxed primitive, string or null behind a one byte tag; {@link JsonReader2#readValue()} reads it. */
    public void writeValue(Object value) throws DetailedException {
        if (value == null) {
            writeByte(0);
        } else if (value instanceof Integer) {
            writeByte(1);
            writeVarIntBytes((Integer) value, false);
        } else if (value instanceof Long) {
            writeByte(2);
            writeVarLong((Long) value, false);
        } else if (value instanceof Float) {
            writeByte(3);
            writeFloat((Float) value);
        } else if (value instanceof Double) {
            writeByte(4);
            writeDouble((Double) value);
        } else if (value instanceof Boolean) {
            writeByte(5);
            writeBoolean((Boolean) value);
        } else if (value instanceof Short) {
            writeByte(6);
            writeShort((Short) value);
        } else if (value instanceof Byte) {
            writeByte(7);
            writeByte((Byte) value);
        } else if (value instanceof Character) {
            writeByte(8);
            writeChar((Character) value);
        } else if (value instanceof String) {
            writeByte(9);
            writeString((String) value);
        } else {
            throw new DetailedException("Value cannot be written without a serializer: " + value.getClass().getName());
        }
    }
}
