package app.core;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * Reads protocol message fields from a byte array or a stream: varints, fixed-width values, length-delimited
 * bytes, strings and nested messages, with push/pop limits for nested lengths.
 */
public final class CodedInput {
    public static final int DEFAULT_RECURSION_LIMIT = 100;
    public static final int BUFFER_SIZE = 4096;

    public byte[] buffer;
    public int bufferSize;
    public int bufferPos;
    public final InputStream input;
    public int lastTag;
    public int totalBytesRetired;
    public int currentLimit = Integer.MAX_VALUE;
    public int recursionDepth;
    public int recursionLimit = DEFAULT_RECURSION_LIMIT;

    private CodedInput(byte[] buffer, int offset, int length) {
        this.buffer = buffer;
        this.bufferPos = offset;
        this.bufferSize = offset + length;
        this.totalBytesRetired = -offset;
        this.input = null;
    }

    private CodedInput(InputStream input) {
        this.buffer = new byte[BUFFER_SIZE];
        this.input = input;
    }

    /** The position reached in the buffer (what a sink of the skipped bytes has read up to). */
    public static int getLimit(CodedInput input) {
        return input.bufferPos;
    }

    /** The buffer that holds the bytes read. */
    public static byte[] getBuffer(CodedInput input) {
        return input.buffer;
    }

    public static CodedInput fromBytes(byte[] buf) {
        return newInstance(buf);
    }

    public static CodedInput wrap(byte[] buf, int off, int len) {
        return newInstance(buf, off, len);
    }

    public static CodedInput fromStream(InputStream input) {
        return newInstance(input);
    }

    /** Reads the rest of a varint32 whose first byte is {@code firstByte} from {@code input}. */
    public static int readSize(int firstByte, InputStream input) throws java.io.IOException {
        return AbstractMessage2.readRawVarint32(firstByte, input);
    }

    public static CodedInput newInstance(InputStream input) {
        return new CodedInput(input);
    }

    public static CodedInput newInstance(byte[] buf) {
        return newInstance(buf, 0, buf.length);
    }

    /** The byte array is read in place (never changed by the reader), whether or not {@code immutable}. */
    public static CodedInput newInstance(byte[] buf, int off, int len, boolean immutable) {
        return newInstance(buf, off, len);
    }

    public static int readRawVarint32(int firstByte, InputStream input) throws java.io.IOException {
        return AbstractMessage2.readRawVarint32(firstByte, input);
    }

    public static CodedInput newInstance(byte[] buf, int off, int len) {
        CodedInput result = new CodedInput(buf, off, len);
        try {
            result.pushLimit(len);
        } catch (ServiceException e) {
            throw new IllegalArgumentException(e);
        }
        return result;
    }

    public int readTag() throws IOException {
        if (isAtEnd()) {
            lastTag = 0;
            return 0;
        }
        lastTag = readRawVarint32();
        if (WireFormat.getTagFieldNumber(lastTag) == 0) {
            throw new ServiceException("Protocol message contained an invalid tag (zero).");
        }
        return lastTag;
    }

    public void checkLastTagWas(int value) throws ServiceException {
        if (lastTag != value) {
            throw new ServiceException("Protocol message end-group tag did not match expected tag.");
        }
    }

    public int getLastTag() {
        return lastTag;
    }

    public boolean skipField(int tag) throws IOException {
        switch (WireFormat.getTagWireType(tag)) {
            case WireFormat.WIRETYPE_VARINT:
                readRawVarint64();
                return true;
            case WireFormat.WIRETYPE_FIXED64:
                skipRawBytes(8);
                return true;
            case WireFormat.WIRETYPE_LENGTH_DELIMITED:
                skipRawBytes(readRawVarint32());
                return true;
            case WireFormat.WIRETYPE_START_GROUP:
                skipMessage();
                checkLastTagWas(WireFormat.makeTag(WireFormat.getTagFieldNumber(tag), WireFormat.WIRETYPE_END_GROUP));
                return true;
            case WireFormat.WIRETYPE_END_GROUP:
                return false;
            case WireFormat.WIRETYPE_FIXED32:
                skipRawBytes(4);
                return true;
            default:
                throw new ServiceException("Protocol message tag had invalid wire type.");
        }
    }

    public void skipMessage() throws IOException {
        while (true) {
            int tag = readTag();
            if (tag == 0 || !skipField(tag)) {
                return;
            }
        }
    }

    public double readDouble() throws IOException {
        return Double.longBitsToDouble(readRawLittleEndian64());
    }

    public float readFloat() throws IOException {
        return Float.intBitsToFloat(readRawLittleEndian32());
    }

    public long readUInt64() throws IOException {
        return readRawVarint64();
    }

    public long readInt64() throws IOException {
        return readRawVarint64();
    }

    public int readInt32() throws IOException {
        return readRawVarint32();
    }

    public int readInt() throws IOException {
        return readRawVarint32();
    }

    public long readFixed64() throws IOException {
        return readRawLittleEndian64();
    }

    public int readFixed32() throws IOException {
        return readRawLittleEndian32();
    }

    public boolean readBool() throws IOException {
        return readRawVarint64() != 0;
    }

    public String readString() throws IOException {
        int size = readRawVarint32();
        return new String(readRawBytes(size), StandardCharsets.UTF_8);
    }

    public String readStringRequireUtf8() throws IOException {
        byte[] bytes = readRawBytes(readRawVarint32());
        if (!Utf8.isValidUtf8(bytes)) {
            throw new ServiceException("Protocol message had invalid UTF-8.");
        }
        return new String(bytes, StandardCharsets.UTF_8);
    }

    public void readGroup(int fieldNumber, ProtoMessage builder, ExtensionRegistry5 extensionRegistry) throws IOException {
        if (recursionDepth >= recursionLimit) {
            throw new ServiceException("Protocol message had too many levels of nesting.");
        }
        recursionDepth++;
        builder.mergeFrom(this, extensionRegistry);
        checkLastTagWas(WireFormat.makeTag(fieldNumber, WireFormat.WIRETYPE_END_GROUP));
        recursionDepth--;
    }

    /** Reads a length-delimited message into {@code builder}. */
    public void readMessage(ProtoMessage builder, ExtensionRegistry5 extensionRegistry) throws IOException {
        int length = readRawVarint32();
        if (recursionDepth >= recursionLimit) {
            throw new ServiceException("Protocol message had too many levels of nesting.");
        }
        int oldLimit = pushLimit(length);
        recursionDepth++;
        builder.mergeFrom(this, extensionRegistry);
        checkLastTagWas(0);
        recursionDepth--;
        popLimit(oldLimit);
    }

    public <T extends EncodableMessage> T readMessage(MessageParser<T> parser, ExtensionRegistry5 extensionRegistry) throws IOException {
        int length = readRawVarint32();
        if (recursionDepth >= recursionLimit) {
            throw new ServiceException("Protocol message had too many levels of nesting.");
        }
        int oldLimit = pushLimit(length);
        recursionDepth++;
        T result = parser.parsePartialFrom(this, extensionRegistry);
        checkLastTagWas(0);
        recursionDepth--;
        popLimit(oldLimit);
        return result;
    }

    public ByteString readBytes() throws IOException {
        int size = readRawVarint32();
        return size == 0 ? ByteString.EMPTY : ByteString.wrap(readRawBytes(size));
    }

    public byte[] readByteArray() throws IOException {
        return readRawBytes(readRawVarint32());
    }

    public int readUInt32() throws IOException {
        return readRawVarint32();
    }

    public int readEnum() throws IOException {
        return readRawVarint32();
    }

    public int readSFixed32() throws IOException {
        return readRawLittleEndian32();
    }

    public long readSFixed64() throws IOException {
        return readRawLittleEndian64();
    }

    public int readSInt32() throws IOException {
        int n = readRawVarint32();
        return (n >>> 1) ^ -(n & 1);
    }

    public long readSInt64() throws IOException {
        long n = readRawVarint64();
        return (n >>> 1) ^ -(n & 1);
    }

    /** Reads one raw byte, or -1 at the end of the input or limit. */
    public int read() throws IOException {
        return isAtEnd() ? -1 : (readRawByte() & 0xFF);
    }

    public int readRawVarint32() throws IOException {
        long value = readRawVarint64();
        return (int) value;
    }

    public long readRawVarint64() throws IOException {
        long result = 0;
        for (int shift = 0; shift < 64; shift += 7) {
            byte b = readRawByte();
            result |= (long) (b & 0x7F) << shift;
            if ((b & 0x80) == 0) {
                return result;
            }
        }
        throw new ServiceException("CodedInputStream encountered a malformed varint.");
    }

    public int readRawLittleEndian32() throws IOException {
        byte[] b = readRawBytes(4);
        return (b[0] & 0xff) | ((b[1] & 0xff) << 8) | ((b[2] & 0xff) << 16) | ((b[3] & 0xff) << 24);
    }

    public long readRawLittleEndian64() throws IOException {
        byte[] b = readRawBytes(8);
        long result = 0;
        for (int i = 7; i >= 0; i--) {
            result = (result << 8) | (b[i] & 0xffL);
        }
        return result;
    }

    public int pushLimit(int byteLimit) throws ServiceException {
        if (byteLimit < 0) {
            throw new ServiceException("CodedInputStream encountered an embedded string or message which claimed to have negative size.");
        }
        byteLimit += getTotalBytesRead();
        int oldLimit = currentLimit;
        if (byteLimit > oldLimit) {
            throw new ServiceException("While parsing a protocol message, the input ended unexpectedly in the middle of a field.");
        }
        currentLimit = byteLimit;
        return oldLimit;
    }

    public void popLimit(int oldLimit) {
        currentLimit = oldLimit;
    }

    public int bytesUntilLimit() {
        if (currentLimit == Integer.MAX_VALUE) {
            return -1;
        }
        return currentLimit - getTotalBytesRead();
    }

    public int getTotalBytesRead() {
        return totalBytesRetired + bufferPos;
    }

    public boolean isAtEnd() throws IOException {
        if (getTotalBytesRead() >= currentLimit) {
            return true;
        }
        return bufferPos == bufferSize && !refill();
    }

    private boolean refill() throws IOException {
        if (input == null) {
            return false;
        }
        totalBytesRetired += bufferSize;
        bufferPos = 0;
        int n = input.read(buffer, 0, buffer.length);
        bufferSize = Math.max(n, 0);
        return n > 0;
    }

    public byte readRawByte() throws IOException {
        if (getTotalBytesRead() >= currentLimit || (bufferPos == bufferSize && !refill())) {
            throw new ServiceException("While parsing a protocol message, the input ended unexpectedly in the middle of a field.");
        }
        return buffer[bufferPos++];
    }

    public byte[] readRawBytes(int size) throws IOException {
        if (size < 0) {
            throw new ServiceException("CodedInputStream encountered an embedded string or message which claimed to have negative size.");
        }
        if (getTotalBytesRead() + size > currentLimit) {
            throw new ServiceException("While parsing a protocol message, the input ended unexpectedly in the middle of a field.");
        }
        if (bufferSize - bufferPos >= size) {
            byte[] result = Arrays.copyOfRange(buffer, bufferPos, bufferPos + size);
            bufferPos += size;
            return result;
        }
        byte[] result = new byte[size];
        for (int i = 0; i < size; i++) {
            result[i] = readRawByte();
        }
        return result;
    }

    public void skipRawBytes(int size) throws IOException {
        readRawBytes(size);
    }
}
