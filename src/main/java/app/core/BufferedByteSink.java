/*
 * Declares a byte sink that is also a java.nio WritableByteChannel, with access to its Buffer2 and
 * an OutputStream view. It writes single bytes, byte arrays and ranges of them, ByteString3
 * values, data pulled from a Source2, strings as UTF-8 or in a given charset, and integers in
 * big-endian or little-endian form or as decimal or hexadecimal text. Every write method except
 * writeAll returns a BufferedByteSink, so calls can be chained.
 */
package app.core;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.channels.WritableByteChannel;
import java.nio.charset.Charset;

public interface BufferedByteSink extends ByteSink, WritableByteChannel {
    Buffer2 buffer();

    OutputStream outputStream();

    BufferedByteSink writeByte(int b) throws IOException;

    BufferedByteSink writeString(String string, Charset charset) throws IOException;

    /**
     * Unlike write(Source2, long), this takes no byte count and returns a long rather than the
     * sink, so it ends a chain of calls.
     */
    long writeAll(Source2 source) throws IOException;

    BufferedByteSink write(ByteString3 byteString) throws IOException;

    BufferedByteSink writeByteString(ByteString3 byteString) throws IOException;

    BufferedByteSink write(byte[] source) throws IOException;

    /**
     * The offset and byteCount select the part of source to write; the overload above writes the
     * whole array.
     */
    BufferedByteSink write(byte[] source, int offset, int byteCount) throws IOException;

    BufferedByteSink write(Source2 source, long byteCount) throws IOException;

    BufferedByteSink writeLong(long v) throws IOException;

    BufferedByteSink writeLongLe(long v) throws IOException;

    BufferedByteSink writeHexadecimalUnsignedLong(long v) throws IOException;

    BufferedByteSink emit() throws IOException;

    BufferedByteSink emitCompleteSegments() throws IOException;

    /**
     * WritableByteChannel declares no flush, so the method being overridden comes from ByteSink or
     * its supertypes; here it is narrowed to return nothing and throw IOException.
     */
    @Override
    void flush() throws IOException;

    BufferedByteSink writeUtf8(String string, int beginIndex, int endIndex) throws IOException;

    BufferedByteSink writeString(String string, int beginIndex, int endIndex, Charset charset) throws IOException;

    BufferedByteSink writeUtf8CodePoint(int codePoint) throws IOException;

    BufferedByteSink writeIntLe(int i) throws IOException;

    BufferedByteSink writeShort(int s) throws IOException;

    BufferedByteSink writeShortLe(int s) throws IOException;

    BufferedByteSink writeInt(int i) throws IOException;

    BufferedByteSink writeDecimalLong(long v) throws IOException;

    BufferedByteSink writeUtf8(String string) throws IOException;
}
