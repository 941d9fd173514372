package app.core;

import java.io.IOException;

/** A {@link CodedReader} over a byte array: reads the fields of a message in the wire format. */
public final class ByteArrayCodedReader extends CodedReader {
    public final byte[] buffer;
    public final boolean immutable;
    public int limit;
    public int bufferSizeAfterLimit;
    public int pos;
    public final int startPos;
    public int currentLimit = Integer.MAX_VALUE;

    public ByteArrayCodedReader(byte[] buffer, int offset, int length, boolean immutable) {
        this.buffer = buffer;
        this.limit = offset + length;
        this.pos = offset;
        this.startPos = offset;
        this.immutable = immutable;
    }

    public ByteArrayCodedReader(byte[] buffer, int offset, int length, boolean immutable, ReaderMarker marker) {
        this(buffer, offset, length, immutable);
    }

    @Override
    public int readTag() throws IOException {
        if (isAtEnd()) {
            lastTag = 0;
            return 0;
        }
        lastTag = readRawVarint32();
        if ((lastTag >>> 3) == 0) {
            throw CodecException2.failureFour();
        }
        return lastTag;
    }

    @Override
    public boolean skipField(int tag) throws IOException {
        switch (tag & 7) {
            case 0:
                readRawVarint64();
                return true;
            case 1:
                skipRawBytes(8);
                return true;
            case 2:
                skipRawBytes(readRawVarint32());
                return true;
            case 3:
                skipMessage();
                if (lastTag != (((tag >>> 3) << 3) | 4)) {
                    throw CodecException2.failureFive();
                }
                return true;
            case 4:
                return false;
            case 5:
                skipRawBytes(4);
                return true;
            default:
                throw CodecException2.failureSix();
        }
    }

    /** Skips fields up to the end of the input or an end-group tag. */
    public void skipMessage() throws IOException {
        while (true) {
            int tag = readTag();
            if (tag == 0 || !skipField(tag)) {
                return;
            }
        }
    }

    @Override
    public double readDouble() throws IOException {
        return Double.longBitsToDouble(readRawLittleEndian64());
    }

    @Override
    public float readFloat() throws IOException {
        return Float.intBitsToFloat(readRawLittleEndian32());
    }

    @Override
    public long readUInt64() throws IOException {
        return readRawVarint64();
    }

    @Override
    public long readInt64() throws IOException {
        return readRawVarint64();
    }

    @Override
    public int readInt32() throws IOException {
        return readRawVarint32();
    }

    @Override
    public long readFixed64() throws IOException {
        return readRawLittleEndian64();
    }

    @Override
    public int readFixed32() throws IOException {
        return readRawLittleEndian32();
    }

    @Override
    public boolean readBool() throws IOException {
        return readRawVarint64() != 0;
    }

    @Override
    public String readString() throws IOException {
        int size = readRawVarint32();
        if (size > 0 && size <= limit - pos) {
            String result = new String(buffer, pos, size, Checks.UTF_8);
            pos += size;
            return result;
        }
        if (size == 0) {
            return "";
        }
        if (size < 0) {
            throw CodecException2.failureTwo();
        }
        throw CodecException2.failureOne();
    }

    @Override
    public String readStringRequireUtf8() throws IOException {
        int size = readRawVarint32();
        if (size > 0 && size <= limit - pos) {
            if (!Utf8.isValidUtf8Range(buffer, pos, pos + size)) {
                throw new CodecException2("Protocol message had invalid UTF-8.");
            }
            String result = new String(buffer, pos, size, Checks.UTF_8);
            pos += size;
            return result;
        }
        if (size == 0) {
            return "";
        }
        if (size < 0) {
            throw CodecException2.failureTwo();
        }
        throw CodecException2.failureOne();
    }

    @Override
    public ByteString2 readBytes() throws IOException {
        int size = readRawVarint32();
        if (size > 0 && size <= limit - pos) {
            ByteString2 result = immutable ? ByteString2.wrapRange(buffer, pos, size) : ByteString2.copyFrom(buffer, pos, size);
            pos += size;
            return result;
        }
        if (size == 0) {
            return ByteString2.EMPTY;
        }
        if (size < 0) {
            throw CodecException2.failureTwo();
        }
        throw CodecException2.failureOne();
    }

    @Override
    public int readUInt32() throws IOException {
        return readRawVarint32();
    }

    @Override
    public int readEnum() throws IOException {
        return readRawVarint32();
    }

    @Override
    public int readSFixed32() throws IOException {
        return readRawLittleEndian32();
    }

    @Override
    public long readSFixed64() throws IOException {
        return readRawLittleEndian64();
    }

    @Override
    public int readSInt32() throws IOException {
        return decodeZigZag32(readRawVarint32());
    }

    @Override
    public long readSInt64() throws IOException {
        return decodeZigZag64(readRawVarint64());
    }

    public int readRawVarint32() throws IOException {
        return (int) readRawVarint64();
    }

    @Override
    public long readRawVarint64() throws IOException {
        long result = 0;
        for (int shift = 0; shift < 64; shift += 7) {
            byte b = (byte) readRawByte();
            result |= (long) (b & 0x7F) << shift;
            if ((b & 0x80) == 0) {
                return result;
            }
        }
        throw CodecException2.failureThree();
    }

    public int readRawLittleEndian32() throws IOException {
        if (limit - pos < 4) {
            throw CodecException2.failureOne();
        }
        int p = pos;
        pos = p + 4;
        return (buffer[p] & 0xff) | ((buffer[p + 1] & 0xff) << 8) | ((buffer[p + 2] & 0xff) << 16)
                | ((buffer[p + 3] & 0xff) << 24);
    }

    public long readRawLittleEndian64() throws IOException {
        if (limit - pos < 8) {
            throw CodecException2.failureOne();
        }
        int p = pos;
        pos = p + 8;
        return (buffer[p] & 0xffL) | ((buffer[p + 1] & 0xffL) << 8) | ((buffer[p + 2] & 0xffL) << 16)
                | ((buffer[p + 3] & 0xffL) << 24) | ((buffer[p + 4] & 0xffL) << 32) | ((buffer[p + 5] & 0xffL) << 40)
                | ((buffer[p + 6] & 0xffL) << 48) | ((buffer[p + 7] & 0xffL) << 56);
    }

    @Override
    public int readRawByte() throws IOException {
        if (pos == limit) {
            throw CodecException2.failureOne();
        }
        return buffer[pos++];
    }

    public void skipRawBytes(int length) throws IOException {
        if (length >= 0 && length <= limit - pos) {
            pos += length;
            return;
        }
        if (length < 0) {
            throw CodecException2.failureTwo();
        }
        throw CodecException2.failureOne();
    }

    @Override
    public int pushLimit(int byteLimit) throws CodecException2 {
        if (byteLimit < 0) {
            throw CodecException2.failureTwo();
        }
        byteLimit += pos - startPos;
        int oldLimit = currentLimit;
        if (byteLimit > oldLimit) {
            throw CodecException2.failureOne();
        }
        currentLimit = byteLimit;
        recomputeBufferSizeAfterLimit();
        return oldLimit;
    }

    private void recomputeBufferSizeAfterLimit() {
        limit += bufferSizeAfterLimit;
        int bufferEnd = limit - startPos;
        if (bufferEnd > currentLimit) {
            bufferSizeAfterLimit = bufferEnd - currentLimit;
            limit -= bufferSizeAfterLimit;
        } else {
            bufferSizeAfterLimit = 0;
        }
    }

    @Override
    public void popLimit(int oldLimit) throws CodecException2 {
        currentLimit = oldLimit;
        recomputeBufferSizeAfterLimit();
    }

    @Override
    public void resetLimit(int oldLimit) {
        currentLimit = oldLimit;
        recomputeBufferSizeAfterLimit();
    }

    @Override
    public int getBytesUntilLimit() {
        if (currentLimit == Integer.MAX_VALUE) {
            return -1;
        }
        return currentLimit - (pos - startPos);
    }

    @Override
    public boolean isAtEnd() throws IOException {
        return pos == limit;
    }
}
