package app.core;

import java.io.IOException;
import java.io.InputStream;

/**
 * Binary input of the serialization engine: reads what {@link JsonWriter2} wrote, from a byte array or a stream.
 */
public class JsonReader2 extends InputStream {
    public byte[] buffer;
    public int capacity;
    public int position;
    public int limit;
    public long total;
    public char[] chars = new char[32];
    public InputStream inputStream;

    public JsonReader2() {
    }

    public JsonReader2(int bufferSize) {
        this.capacity = bufferSize;
        buffer = new byte[bufferSize];
    }

    public JsonReader2(byte[] buffer) {
        setBuffer(buffer, 0, buffer.length);
    }

    public JsonReader2(byte[] buffer, int offset, int count) {
        setBuffer(buffer, offset, count);
    }

    public JsonReader2(InputStream inputStream) {
        this(4096);
        if (inputStream == null) throw new IllegalArgumentException("inputStream cannot be null.");
        this.inputStream = inputStream;
    }

    public JsonReader2(InputStream inputStream, int bufferSize) {
        this(bufferSize);
        if (inputStream == null) throw new IllegalArgumentException("inputStream cannot be null.");
        this.inputStream = inputStream;
    }

    public void setBuffer(byte[] bytes) {
        setBuffer(bytes, 0, bytes.length);
    }

    public void setBuffer(byte[] bytes, int offset, int count) {
        if (bytes == null) throw new IllegalArgumentException("bytes cannot be null.");
        buffer = bytes;
        position = offset;
        limit = offset + count;
        capacity = bytes.length;
        total = 0;
        inputStream = null;
    }

    public byte[] getBuffer() {
        return buffer;
    }

    public InputStream getInputStream() {
        return inputStream;
    }

    public void setInputStream(InputStream inputStream) {
        this.inputStream = inputStream;
        limit = 0;
        rewind();
    }

    public void reset(InputStream inputStream) {
        setInputStream(inputStream);
    }

    public void reset(byte[] bytes, int offset, int count) {
        setBuffer(bytes, offset, count);
    }

    @Override
    public void reset() {
        rewind();
    }

    public void rewind() {
        position = 0;
        total = 0;
    }

    public long total() {
        return total + position;
    }

    public int position() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int limit() {
        return limit;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    /** Fills the buffer from the stream; returns the bytes read or -1 at the end. */
    protected int fill(byte[] buffer, int offset, int count) throws DetailedException {
        if (inputStream == null) return -1;
        try {
            return inputStream.read(buffer, offset, count);
        } catch (IOException ex) {
            throw new DetailedException(ex);
        }
    }

    /** Makes sure that the buffer holds at least the required number of bytes; returns the bytes remaining. */
    protected int require(int required) throws DetailedException {
        int remaining = limit - position;
        if (remaining >= required) return remaining;
        if (required > capacity) throw new DetailedException("Buffer too small: capacity: " + capacity + ", required: " + required);
        if (remaining > 0) {
            int count = fill(buffer, limit, capacity - limit);
            if (count == -1) throw new DetailedException("Buffer underflow.");
            remaining += count;
            if (remaining >= required) {
                limit += count;
                return remaining;
            }
        }
        System.arraycopy(buffer, position, buffer, 0, remaining);
        total += position;
        position = 0;
        while (true) {
            int count = fill(buffer, remaining, capacity - remaining);
            if (count == -1) {
                if (remaining >= required) break;
                throw new DetailedException("Buffer underflow.");
            }
            remaining += count;
            if (remaining >= required) break;
        }
        limit = remaining;
        return remaining;
    }

    /** Like require, but returns -1 at the end of the data instead of failing. */
    private int optional(int optional) throws DetailedException {
        int remaining = limit - position;
        if (remaining >= optional) return optional;
        optional = Math.min(optional, capacity);
        int count = fill(buffer, limit, capacity - limit);
        if (count == -1) return remaining == 0 ? -1 : Math.min(remaining, optional);
        remaining += count;
        if (remaining >= optional) {
            limit += count;
            return optional;
        }
        System.arraycopy(buffer, position, buffer, 0, remaining);
        total += position;
        position = 0;
        while (true) {
            count = fill(buffer, remaining, capacity - remaining);
            if (count == -1) break;
            remaining += count;
            if (remaining >= optional) break;
        }
        limit = remaining;
        return remaining == 0 ? -1 : Math.min(remaining, optional);
    }

    public boolean eof() {
        return optional(1) <= 0;
    }

    @Override
    public int available() throws IOException {
        return limit - position + (inputStream != null ? inputStream.available() : 0);
    }

    @Override
    public int read() throws DetailedException {
        if (optional(1) <= 0) return -1;
        return buffer[position++] & 0xFF;
    }

    @Override
    public int read(byte[] bytes) throws DetailedException {
        return read(bytes, 0, bytes.length);
    }

    @Override
    public int read(byte[] bytes, int offset, int count) throws DetailedException {
        if (bytes == null) throw new IllegalArgumentException("bytes cannot be null.");
        int startingCount = count;
        int copyCount = Math.min(limit - position, count);
        while (true) {
            System.arraycopy(buffer, position, bytes, offset, copyCount);
            position += copyCount;
            count -= copyCount;
            if (count == 0) break;
            offset += copyCount;
            copyCount = optional(count);
            if (copyCount == -1) {
                if (startingCount == count) return -1;
                break;
            }
            if (position == limit) break;
        }
        return startingCount - count;
    }

    @Override
    public long skip(long count) throws DetailedException {
        long remaining = count;
        while (remaining > 0) {
            int skip = (int) Math.min(Integer.MAX_VALUE, remaining);
            skipBytes(skip);
            remaining -= skip;
        }
        return count;
    }

    public void skipBytes(int count) throws DetailedException {
        int skipCount = Math.min(limit - position, count);
        while (true) {
            position += skipCount;
            count -= skipCount;
            if (count == 0) break;
            skipCount = Math.min(count, capacity);
            require(skipCount);
        }
    }

    @Override
    public void close() throws DetailedException {
        if (inputStream != null) {
            try {
                inputStream.close();
            } catch (IOException ignored) {
            }
        }
    }

    // byte

    public byte readByte() throws DetailedException {
        require(1);
        return buffer[position++];
    }

    public int readUnsignedByte() throws DetailedException {
        require(1);
        return buffer[position++] & 0xFF;
    }

    public byte[] readBytes(int length) throws DetailedException {
        byte[] bytes = new byte[length];
        readBytes(bytes, 0, length);
        return bytes;
    }

    public void readBytes(byte[] bytes) throws DetailedException {
        readBytes(bytes, 0, bytes.length);
    }

    public void readBytes(byte[] bytes, int offset, int count) throws DetailedException {
        if (bytes == null) throw new IllegalArgumentException("bytes cannot be null.");
        int copyCount = Math.min(limit - position, count);
        while (true) {
            System.arraycopy(buffer, position, bytes, offset, copyCount);
            position += copyCount;
            count -= copyCount;
            if (count == 0) break;
            offset += copyCount;
            copyCount = Math.min(count, capacity);
            require(copyCount);
        }
    }

    public void readFully(byte[] bytes, int offset, int count) throws DetailedException {
        readBytes(bytes, offset, count);
    }

    // int

    /** Reads a 4 byte int. */
    public int readInt() throws DetailedException {
        require(4);
        byte[] buffer = this.buffer;
        int position = this.position;
        this.position = position + 4;
        return (buffer[position] & 0xFF) << 24 | (buffer[position + 1] & 0xFF) << 16
                | (buffer[position + 2] & 0xFF) << 8 | buffer[position + 3] & 0xFF;
    }

    public int readRawInt() throws DetailedException {
        return readInt();
    }

    /** Reads an int in the variable-length form (subclasses may read it at fixed size). */
    public int readInt(boolean optimizePositive) throws DetailedException {
        return readVarIntBytes(optimizePositive);
    }

    public int readVarInt(boolean optimizePositive) throws DetailedException {
        return readInt(optimizePositive);
    }

    public int readVarint(boolean optimizePositive) throws DetailedException {
        return readInt(optimizePositive);
    }

    public int readArrayHeader(boolean optimizePositive) throws DetailedException {
        return readInt(optimizePositive);
    }

    public int readArrayLength(boolean optimizePositive) throws DetailedException {
        return readInt(optimizePositive);
    }

    public int readCollectionSize(boolean optimizePositive) throws DetailedException {
        return readInt(optimizePositive);
    }

    public int readCount(boolean optimizePositive) throws DetailedException {
        return readInt(optimizePositive);
    }

    public int readFlags(boolean optimizePositive) throws DetailedException {
        return readInt(optimizePositive);
    }

    public int readLength(boolean optimizePositive) throws DetailedException {
        return readInt(optimizePositive);
    }

    public int readTypeIndex(boolean optimizePositive) throws DetailedException {
        return readInt(optimizePositive);
    }

    public int readValue(boolean optimizePositive) throws DetailedException {
        return readInt(optimizePositive);
    }

    public int readVersion(boolean optimizePositive) throws DetailedException {
        return readInt(optimizePositive);
    }

    public final int readVarIntBytes(boolean optimizePositive) throws DetailedException {
        int result = 0;
        for (int shift = 0; shift < 32; shift += 7) {
            int b = readByte();
            result |= (b & 0x7F) << shift;
            if ((b & 0x80) == 0) return optimizePositive ? result : ((result >>> 1) ^ -(result & 1));
        }
        throw new DetailedException("Malformed variable-length int.");
    }

    // long

    /** Reads an 8 byte long. */
    public long readLongValue() throws DetailedException {
        return readLong();
    }

    public long readLong() throws DetailedException {
        require(8);
        byte[] buffer = this.buffer;
        long value = 0;
        for (int i = 0; i < 8; i++) value = value << 8 | (buffer[position++] & 0xFF);
        return value;
    }

    public long readRawLong() throws DetailedException {
        return readLong();
    }

    /** Reads a long in the variable-length form (subclasses may read it at fixed size). */
    public long readLong(boolean optimizePositive) throws DetailedException {
        return readVarLong(optimizePositive);
    }

    public long readVarLong(boolean optimizePositive) throws DetailedException {
        long result = 0;
        for (int shift = 0; shift < 64; shift += 7) {
            int b = readByte();
            result |= (long) (b & 0x7F) << shift;
            if ((b & 0x80) == 0) return optimizePositive ? result : ((result >>> 1) ^ -(result & 1));
        }
        throw new DetailedException("Malformed variable-length long.");
    }

    // other primitives

    public boolean readBoolean() throws DetailedException {
        return readByte() == 1;
    }

    public boolean isLenient() throws DetailedException {
        return readBoolean();
    }

    public short readShort() throws DetailedException {
        require(2);
        return (short) ((buffer[position++] & 0xFF) << 8 | buffer[position++] & 0xFF);
    }

    public int readUnsignedShort() throws DetailedException {
        require(2);
        return (buffer[position++] & 0xFF) << 8 | buffer[position++] & 0xFF;
    }

    public char readChar() throws DetailedException {
        require(2);
        return (char) ((buffer[position++] & 0xFF) << 8 | buffer[position++] & 0xFF);
    }

    public Character readCharacter() throws DetailedException {
        return readChar();
    }

    public float readFloat() throws DetailedException {
        return Float.intBitsToFloat(readInt());
    }

    public double readDouble() throws DetailedException {
        return Double.longBitsToDouble(readLong());
    }

    public double nextDouble() throws DetailedException {
        return readDouble();
    }

    // strings

    /** Reads what {@link JsonWriter2#writeString} wrote; null when the writer wrote null. */
    public String readString() throws DetailedException {
        int charCount = readVarIntBytes(true);
        if (charCount == 0) return null;
        charCount--;
        if (chars.length < charCount) chars = new char[charCount];
        char[] chars = this.chars;
        for (int i = 0; i < charCount; i++) {
            int b = readByte() & 0xFF;
            switch (b >> 4) {
                case 12:
                case 13:
                    chars[i] = (char) ((b & 0x1F) << 6 | readByte() & 0x3F);
                    break;
                case 14:
                    chars[i] = (char) ((b & 0x0F) << 12 | (readByte() & 0x3F) << 6 | readByte() & 0x3F);
                    break;
                default:
                    chars[i] = (char) b;
            }
        }
        return new String(chars, 0, charCount);
    }

    public String readUtf() throws DetailedException {
        return readString();
    }

    public StringBuilder readStringBuilder() throws DetailedException {
        String value = readString();
        return value == null ? null : new StringBuilder(value);
    }

    // arrays

    public int[] readInts(int length, boolean optimizePositive) throws DetailedException {
        int[] array = new int[length];
        for (int i = 0; i < length; i++) array[i] = readInt(optimizePositive);
        return array;
    }

    public int[] readIntArray(int length, boolean optimizePositive) throws DetailedException {
        return readInts(length, optimizePositive);
    }

    public int[] readInts(int length) throws DetailedException {
        int[] array = new int[length];
        for (int i = 0; i < length; i++) array[i] = readInt();
        return array;
    }

    public long[] readLongs(int length, boolean optimizePositive) throws DetailedException {
        long[] array = new long[length];
        for (int i = 0; i < length; i++) array[i] = readLong(optimizePositive);
        return array;
    }

    public long[] readLongs(int length) throws DetailedException {
        long[] array = new long[length];
        for (int i = 0; i < length; i++) array[i] = readLong();
        return array;
    }

    public float[] readFloats(int length) throws DetailedException {
        float[] array = new float[length];
        for (int i = 0; i < length; i++) array[i] = readFloat();
        return array;
    }

    public short[] readShorts(int length) throws DetailedException {
        short[] array = new short[length];
        for (int i = 0; i < length; i++) array[i] = readShort();
        return array;
    }

    public char[] readChars(int length) throws DetailedException {
        char[] array = new char[length];
        for (int i = 0; i < length; i++) array[i] = readChar();
        return array;
    }

    public double[] readDoubles(int length) throws DetailedException {
        double[] array = new double[length];
        for (int i = 0; i < length; i++) array[i] = readDouble();
        return array;
    }

    // tagged values

    /** Reads a value written by {@link JsonWriter2#writeValue(Object)}. */
    public Object readValue() throws DetailedException {
        int tag = readByte();
        switch (tag) {
            case 0:
                return null;
            case 1:
                return readVarIntBytes(false);
            case 2:
                return readVarLong(false);
            case 3:
                return readFloat();
            case 4:
                return readDouble();
            case 5:
                return readBoolean();
            case 6:
                return readShort();
            case 7:
                return readByte();
            case 8:
                return readChar();
            case 9:
                return readString();
            default:
                throw new DetailedException("Unknown value tag: " + tag);
        }
    }

    public Object nextValue() throws DetailedException {
        return readValue();
    }
}
