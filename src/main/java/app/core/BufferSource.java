package app.core;

import java.io.IOException;
import java.io.InputStream;

/** A source that keeps an internal buffer, so that callers can read small values without many calls. */
public interface BufferSource extends StreamSource2 {
    /** Returns true when there are no more bytes in this source. */
    boolean isExhausted() throws IOException;

    byte readByte() throws IOException;

    int readInt() throws IOException;

    byte[] readByteArray(long byteCount) throws IOException;

    ByteRange readByteString(long byteCount) throws IOException;

    /** Reads up to the next line feed (and strips it with a preceding carriage return); throws at the end. */
    String readString() throws IOException;

    void skip(long byteCount) throws IOException;

    /** Removes up to {@code byteCount} bytes into {@code sink} at {@code offset}; -1 at the end. */
    default int read(byte[] sink, int offset, int byteCount) throws IOException {
        Buffer3 buffer = new Buffer3();
        long read = read(buffer, byteCount);
        if (read == -1) {
            return -1;
        }
        System.arraycopy(buffer.readByteArray(read), 0, sink, offset, (int) read);
        return (int) read;
    }

    /** The same as {@link #readString()}. */
    default String readLine() throws IOException {
        return readString();
    }

    /** A stream that reads from this source. */
    InputStream inputStream();
}
