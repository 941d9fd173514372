package app.core;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;

/**
 * A {@link BufferedByteSink} over a downstream {@link ByteSink}: collects writes in its buffer and passes complete
 * segments downstream, the rest on {@link #emit()}, {@link #flush()} or {@link #close()}.
 */
public final class BufferingSink implements BufferedByteSink {
    public final Buffer2 buffer = new Buffer2();
    public final ByteSink downstream;
    public boolean closed;

    public BufferingSink(ByteSink downstream) {
        if (downstream == null) throw new NullPointerException("downstream == null");
        this.downstream = downstream;
    }

    @Override public Buffer2 buffer() {
        return buffer;
    }

    private void checkOpen() {
        if (closed) throw new IllegalStateException("closed");
    }

    @Override public void write(Buffer2 source, long byteCount) throws IOException {
        checkOpen();
        buffer.write(source, byteCount);
        emitCompleteSegments();
    }

    @Override public BufferedByteSink write(ByteString3 byteString) throws IOException {
        checkOpen();
        buffer.write(byteString);
        return emitCompleteSegments();
    }

    @Override public BufferedByteSink writeByteString(ByteString3 byteString) throws IOException {
        return write(byteString);
    }

    @Override public BufferedByteSink writeUtf8(String string) throws IOException {
        checkOpen();
        buffer.writeUtf8(string);
        return emitCompleteSegments();
    }

    @Override public BufferedByteSink writeUtf8(String string, int beginIndex, int endIndex) throws IOException {
        checkOpen();
        buffer.writeUtf8(string, beginIndex, endIndex);
        return emitCompleteSegments();
    }

    @Override public BufferedByteSink writeUtf8CodePoint(int codePoint) throws IOException {
        checkOpen();
        buffer.writeUtf8CodePoint(codePoint);
        return emitCompleteSegments();
    }

    @Override public BufferedByteSink writeString(String string, Charset charset) throws IOException {
        checkOpen();
        buffer.writeString(string, charset);
        return emitCompleteSegments();
    }

    @Override public BufferedByteSink writeString(String string, int beginIndex, int endIndex, Charset charset)
            throws IOException {
        checkOpen();
        buffer.writeString(string, beginIndex, endIndex, charset);
        return emitCompleteSegments();
    }

    @Override public BufferedByteSink write(byte[] source) throws IOException {
        checkOpen();
        buffer.write(source);
        return emitCompleteSegments();
    }

    @Override public BufferedByteSink write(byte[] source, int offset, int byteCount) throws IOException {
        checkOpen();
        buffer.write(source, offset, byteCount);
        return emitCompleteSegments();
    }

    @Override public int write(ByteBuffer source) throws IOException {
        checkOpen();
        int result = buffer.write(source);
        emitCompleteSegments();
        return result;
    }

    @Override public long writeAll(Source2 source) throws IOException {
        if (source == null) throw new IllegalArgumentException("source == null");
        long totalBytesRead = 0;
        for (long readCount; (readCount = source.read(buffer, PooledBuffer.SIZE)) != -1; ) {
            totalBytesRead += readCount;
            emitCompleteSegments();
        }
        return totalBytesRead;
    }

    @Override public BufferedByteSink write(Source2 source, long byteCount) throws IOException {
        while (byteCount > 0) {
            long read = source.read(buffer, byteCount);
            if (read == -1) throw new java.io.EOFException();
            byteCount -= read;
            emitCompleteSegments();
        }
        return this;
    }

    @Override public BufferedByteSink writeByte(int b) throws IOException {
        checkOpen();
        buffer.writeByte(b);
        return emitCompleteSegments();
    }

    @Override public BufferedByteSink writeShort(int s) throws IOException {
        checkOpen();
        buffer.writeShort(s);
        return emitCompleteSegments();
    }

    @Override public BufferedByteSink writeShortLe(int s) throws IOException {
        checkOpen();
        buffer.writeShortLe(s);
        return emitCompleteSegments();
    }

    @Override public BufferedByteSink writeInt(int i) throws IOException {
        checkOpen();
        buffer.writeInt(i);
        return emitCompleteSegments();
    }

    @Override public BufferedByteSink writeIntLe(int i) throws IOException {
        checkOpen();
        buffer.writeIntLe(i);
        return emitCompleteSegments();
    }

    @Override public BufferedByteSink writeLong(long v) throws IOException {
        checkOpen();
        buffer.writeLong(v);
        return emitCompleteSegments();
    }

    @Override public BufferedByteSink writeLongLe(long v) throws IOException {
        checkOpen();
        buffer.writeLongLe(v);
        return emitCompleteSegments();
    }

    @Override public BufferedByteSink writeDecimalLong(long v) throws IOException {
        checkOpen();
        buffer.writeDecimalLong(v);
        return emitCompleteSegments();
    }

    @Override public BufferedByteSink writeHexadecimalUnsignedLong(long v) throws IOException {
        checkOpen();
        buffer.writeHexadecimalUnsignedLong(v);
        return emitCompleteSegments();
    }

    @Override public BufferedByteSink emitCompleteSegments() throws IOException {
        checkOpen();
        long byteCount = buffer.completeSegmentByteCount();
        if (byteCount > 0) downstream.write(buffer, byteCount);
        return this;
    }

    @Override public BufferedByteSink emit() throws IOException {
        checkOpen();
        long byteCount = buffer.size();
        if (byteCount > 0) downstream.write(buffer, byteCount);
        return this;
    }

    @Override public OutputStream outputStream() {
        return new OutputStream() {
            @Override public void write(int b) throws IOException {
                checkOpen();
                buffer.writeByte((byte) b);
                emitCompleteSegments();
            }

            @Override public void write(byte[] data, int offset, int byteCount) throws IOException {
                checkOpen();
                buffer.write(data, offset, byteCount);
                emitCompleteSegments();
            }

            @Override public void flush() throws IOException {
                if (!closed) BufferingSink.this.flush();
            }

            @Override public void close() throws IOException {
                BufferingSink.this.close();
            }
        };
    }

    @Override public void flush() throws IOException {
        checkOpen();
        if (buffer.size() > 0) downstream.write(buffer, buffer.size());
        downstream.flush();
    }

    @Override public boolean isOpen() {
        return !closed;
    }

    @Override public void close() throws IOException {
        if (closed) return;
        // Emit buffered data to the downstream sink, then close it, keeping the first failure.
        Throwable thrown = null;
        try {
            if (buffer.size() > 0) downstream.write(buffer, buffer.size());
        } catch (Throwable e) {
            thrown = e;
        }
        try {
            downstream.close();
        } catch (Throwable e) {
            if (thrown == null) thrown = e;
        }
        closed = true;
        if (thrown instanceof IOException) throw (IOException) thrown;
        if (thrown instanceof RuntimeException) throw (RuntimeException) thrown;
        if (thrown instanceof Error) throw (Error) thrown;
    }

    @Override public Timeout2 timeout() {
        return downstream.timeout();
    }

    @Override public String toString() {
        return "buffer(" + downstream + ")";
    }
}
