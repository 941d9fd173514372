/*
 * Base for readers of a tagged binary wire format with varints and zigzag-encoded signed values.
 * newInstance wraps a byte array and caps reading at the given length with pushLimit. Subclasses
 * supply tag reading, field skipping and each value type.
 */
package app.core;

import java.io.IOException;

public abstract class CodedReader {
    /**
     * Defaults: 100 levels of nesting and no practical size cap.
     */
    public int recursionLimit = 100;
    public int sizeLimit = Integer.MAX_VALUE;
    public boolean aborted = false;
    public int lastTag;
    public CodedReaderAdapter state;

    public CodedReader() {
    }

    public CodedReader(ReaderMarker marker) {
        this();
    }

    // Reads from the given offset; bytes read from an immutable buffer share it rather than copy it.
    public static CodedReader newInstance(byte[] buf, int off, int len, boolean bufferIsImmutable) {
        CodedReader result = new ByteArrayCodedReader(buf, off, len, bufferIsImmutable, (ReaderMarker) null);
        try {
            // Limits reading to len bytes from off; a limit that cannot be pushed is reported as
            // IllegalArgumentException, since the arguments caused it.
            result.pushLimit(len);
            return result;
        } catch (CodecException2 e) {
            throw new IllegalArgumentException(e);
        }
    }

    public abstract int readTag() throws IOException;

    public abstract int getBytesUntilLimit();

    public abstract void popLimit(int i) throws CodecException2;

    public abstract int pushLimit(int i) throws CodecException2;

    public abstract void resetLimit(int i);

    public abstract boolean isAtEnd() throws IOException;

    public abstract boolean readBool() throws IOException;

    public abstract ByteString2 readBytes() throws IOException;

    public abstract double readDouble() throws IOException;

    public abstract int readEnum() throws IOException;

    public abstract int readFixed32() throws IOException;

    public abstract long readFixed64() throws IOException;

    public abstract float readFloat() throws IOException;

    public abstract int readInt32() throws IOException;

    public abstract long readInt64() throws IOException;

    public abstract int readRawByte() throws IOException;

    public abstract long readRawVarint64() throws IOException;

    public abstract int readSFixed32() throws IOException;

    public abstract long readSFixed64() throws IOException;

    public abstract int readSInt32() throws IOException;

    public abstract long readSInt64() throws IOException;

    public abstract String readString() throws IOException;

    public abstract String readStringRequireUtf8() throws IOException;

    public abstract int readUInt32() throws IOException;

    public abstract long readUInt64() throws IOException;

    public abstract boolean skipField(int i) throws IOException;

    public static int decodeZigZag32(int n) {
        // Maps zigzag values back to signed ones: 0→0, 1→-1, 2→1, 3→-2. For 3, (3 >>> 1) is 1 and
        // -(3 & 1) is all ones, and 1 XOR -1 gives -2.
        return (n >>> 1) ^ (-(n & 1));
    }

    public static long decodeZigZag64(long n) {
        return (n >>> 1) ^ (-(n & 1));
    }
}
