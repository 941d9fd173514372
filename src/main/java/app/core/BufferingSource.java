package app.core;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;

/**
 * A {@link BufferedSource3} over an upstream {@link Source2}: reads from the upstream into its buffer in segments
 * and serves the reads of its callers from that buffer.
 */
public final class BufferingSource implements BufferedSource3 {
    public final Buffer2 buffer = new Buffer2();
    public final Source2 upstream;
    public boolean closed;

    public BufferingSource(Source2 upstream) {
        if (upstream == null) throw new NullPointerException();
        this.upstream = upstream;
    }

    @Override public Buffer2 buffer() {
        return buffer;
    }

    @Override public long read(Buffer2 sink, long byteCount) throws IOException {
        if (sink == null) throw new IllegalArgumentException();
        if (byteCount < 0) throw new IllegalArgumentException(String.valueOf(byteCount));
        if (closed) throw new IllegalStateException();
        if (buffer.size == 0) {
            long read = upstream.read(buffer, PooledBuffer.SIZE);
            if (read == -1) return -1;
        }
        long toRead = Math.min(byteCount, buffer.size);
        return buffer.read(sink, toRead);
    }

    @Override public boolean exhausted() throws IOException {
        if (closed) throw new IllegalStateException();
        return buffer.exhausted() && upstream.read(buffer, PooledBuffer.SIZE) == -1;
    }

    @Override public void require(long byteCount) throws IOException {
        if (!request(byteCount)) throw new EOFException();
    }

    @Override public boolean request(long byteCount) throws IOException {
        if (byteCount < 0) throw new IllegalArgumentException(String.valueOf(byteCount));
        if (closed) throw new IllegalStateException();
        while (buffer.size < byteCount) {
            if (upstream.read(buffer, PooledBuffer.SIZE) == -1) return false;
        }
        return true;
    }

    @Override public byte readByte() throws IOException {
        require(1);
        return buffer.readByte();
    }

    @Override public short readShort() throws IOException {
        require(2);
        return buffer.readShort();
    }

    @Override public short readShortLe() throws IOException {
        require(2);
        return buffer.readShortLe();
    }

    @Override public int readInt() throws IOException {
        require(4);
        return buffer.readInt();
    }

    @Override public int readIntLe() throws IOException {
        require(4);
        return buffer.readIntLe();
    }

    @Override public long readLong() throws IOException {
        require(8);
        return buffer.readLong();
    }

    @Override public long readLongLe() throws IOException {
        require(8);
        return buffer.readLongLe();
    }

    @Override public void skip(long byteCount) throws IOException {
        if (closed) throw new IllegalStateException();
        while (byteCount > 0) {
            if (buffer.size == 0 && upstream.read(buffer, PooledBuffer.SIZE) == -1) {
                throw new EOFException();
            }
            long toSkip = Math.min(byteCount, buffer.size);
            buffer.skip(toSkip);
            byteCount -= toSkip;
        }
    }

    @Override public ByteString3 readByteString() throws IOException {
        buffer.writeAll(upstream);
        return buffer.readByteString();
    }

    @Override public ByteString3 readByteString(long byteCount) throws IOException {
        require(byteCount);
        return buffer.readByteString(byteCount);
    }

    @Override public byte[] readByteArray() throws IOException {
        buffer.writeAll(upstream);
        return buffer.readByteArray();
    }

    @Override public byte[] readByteArray(long byteCount) throws IOException {
        require(byteCount);
        return buffer.readByteArray(byteCount);
    }

    @Override public int read(byte[] sink) throws IOException {
        return read(sink, 0, sink.length);
    }

    @Override public void readFully(byte[] sink) throws IOException {
        try {
            require(sink.length);
        } catch (EOFException e) {
            // Read what we can before failing.
            int offset = 0;
            while (buffer.size > 0) {
                int read = buffer.read(sink, offset, (int) buffer.size);
                if (read == -1) throw new AssertionError();
                offset += read;
            }
            throw e;
        }
        buffer.readFully(sink);
    }

    @Override public int read(byte[] sink, int offset, int byteCount) throws IOException {
        ByteCounts.checkOffsetAndCount(sink.length, offset, byteCount);
        if (buffer.size == 0) {
            long read = upstream.read(buffer, PooledBuffer.SIZE);
            if (read == -1) return -1;
        }
        int toRead = (int) Math.min(byteCount, buffer.size);
        return buffer.read(sink, offset, toRead);
    }

    @Override public long readAll(ByteSink sink) throws IOException {
        long totalBytesWritten = 0;
        while (upstream.read(buffer, PooledBuffer.SIZE) != -1) {
            long emitByteCount = buffer.completeSegmentByteCount();
            if (emitByteCount > 0) {
                totalBytesWritten += emitByteCount;
                sink.write(buffer, emitByteCount);
            }
        }
        if (buffer.size() > 0) {
            totalBytesWritten += buffer.size();
            sink.write(buffer, buffer.size());
        }
        return totalBytesWritten;
    }

    @Override public String readUtf8() throws IOException {
        buffer.writeAll(upstream);
        return buffer.readUtf8();
    }

    @Override public String readUtf8(long byteCount) throws IOException {
        require(byteCount);
        return buffer.readUtf8(byteCount);
    }

    @Override public String readUtf8Line() throws IOException {
        long newline = indexOf((byte) '\n');
        if (newline == -1) {
            return buffer.size != 0 ? readUtf8(buffer.size) : null;
        }
        return buffer.readUtf8Line(newline);
    }

    @Override public String readString(Charset charset) throws IOException {
        if (charset == null) throw new IllegalArgumentException();
        buffer.writeAll(upstream);
        return buffer.readString(charset);
    }

    @Override public String readString(long byteCount, Charset charset) throws IOException {
        require(byteCount);
        if (charset == null) throw new IllegalArgumentException();
        return buffer.readString(byteCount, charset);
    }

    @Override public long indexOf(byte b) throws IOException {
        return indexOf(b, 0);
    }

    @Override public long indexOf(byte b, long fromIndex) throws IOException {
        if (closed) throw new IllegalStateException();
        while (true) {
            long result = buffer.indexOf(b, fromIndex);
            if (result != -1) return result;
            long lastBufferSize = buffer.size;
            if (upstream.read(buffer, PooledBuffer.SIZE) == -1) return -1;
            fromIndex = Math.max(fromIndex, lastBufferSize);
        }
    }

    @Override public InputStream inputStream() {
        return new SourceInputStream(this);
    }

    @Override public Timeout2 timeout() {
        return upstream.timeout();
    }

    @Override public void close() throws IOException {
        if (closed) return;
        closed = true;
        upstream.close();
        buffer.clear();
    }

    @Override public String toString() {
        return "buffer(" + upstream + ")";
    }
}
