package app.core;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;

/**
 * A source that keeps a buffer internally so that callers can do small reads without a performance penalty, and
 * that reads whole values (numbers, strings, byte strings) from the bytes it holds.
 */
public interface BufferedSource3 extends Source2 {
    /** This source's internal buffer. */
    Buffer2 buffer();

    /** Whether there are no more bytes in this source: the buffer is empty and the upstream is exhausted. */
    boolean exhausted() throws IOException;

    /** Returns when the buffer holds at least {@code byteCount} bytes; throws an EOFException if the source ends first. */
    void require(long byteCount) throws IOException;

    /** Whether the buffer holds at least {@code byteCount} bytes, reading more from the upstream if needed. */
    boolean request(long byteCount) throws IOException;

    byte readByte() throws IOException;

    short readShort() throws IOException;

    short readShortLe() throws IOException;

    int readInt() throws IOException;

    int readIntLe() throws IOException;

    long readLong() throws IOException;

    long readLongLe() throws IOException;

    void skip(long byteCount) throws IOException;

    ByteString3 readByteString() throws IOException;

    ByteString3 readByteString(long byteCount) throws IOException;

    byte[] readByteArray() throws IOException;

    byte[] readByteArray(long byteCount) throws IOException;

    int read(byte[] sink) throws IOException;

    void readFully(byte[] sink) throws IOException;

    int read(byte[] sink, int offset, int byteCount) throws IOException;

    long readAll(ByteSink sink) throws IOException;

    String readUtf8() throws IOException;

    String readUtf8(long byteCount) throws IOException;

    String readUtf8Line() throws IOException;

    String readString(Charset charset) throws IOException;

    String readString(long byteCount, Charset charset) throws IOException;

    long indexOf(byte b) throws IOException;

    long indexOf(byte b, long fromIndex) throws IOException;

    InputStream inputStream();
}
