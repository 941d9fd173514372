/*
 * Declares a byte sink that extends Sink, with writes for byte arrays, byte ranges, strings in
 * UTF-8 or a given Charset, code points and integers in several encodings. It also has
 * emitBuffered, flushAll, and accessors for an OutputStream and a Buffer3. Every write method
 * returns a ByteSink4, so calls can be chained, and every method except outputStream and buffer
 * declares IOException.
 */
package app.core;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.Charset;

public interface ByteSink4 extends Sink {
    /**
     * Unlike writeFrom, transferFrom takes no byte count and returns a long instead of a sink.
     */
    long transferFrom(StreamSource2 source) throws IOException;

    ByteSink4 writeFrom(StreamSource2 source, long byteCount) throws IOException;

    ByteSink4 writeUtf8(String string) throws IOException;

    ByteSink4 writeByteString(ByteRange byteString) throws IOException;

    ByteSink4 writeRange(byte[] source, int offset, int byteCount) throws IOException;

    /** The same as {@link #writeByteString}. */
    default ByteSink4 writeRange(ByteRange byteString) throws IOException {
        return writeByteString(byteString);
    }

    ByteSink4 writeBytes(byte[] source) throws IOException;

    ByteSink4 emitBuffered() throws IOException;

    ByteSink4 flushAll() throws IOException;

    OutputStream outputStream();

    Buffer3 buffer();

    ByteSink4 writeString(String string, Charset charset) throws IOException;

    ByteSink4 writeByte(int value) throws IOException;

    ByteSink4 writeShort(int value) throws IOException;

    ByteSink4 writeInt(int value) throws IOException;

    ByteSink4 writeDecimalLong(long value) throws IOException;

    ByteSink4 writeHexLong(long value) throws IOException;

    ByteSink4 writeCodePoint(int value) throws IOException;

    ByteSink4 writeLongLe(long value) throws IOException;

    ByteSink4 writeIntLe(int value) throws IOException;

    ByteSink4 writeLongHex(long value) throws IOException;
}
