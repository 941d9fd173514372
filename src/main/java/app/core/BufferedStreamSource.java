package app.core;

import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/** A {@link BufferSource} that reads ahead from another source into a {@link Buffer3}. */
public final class BufferedStreamSource implements BufferSource {
    public final Buffer3 buffer = new Buffer3();
    public final StreamSource2 source;
    public boolean closed;

    public BufferedStreamSource(StreamSource2 source) {
        if (source == null) throw new NullPointerException();
        this.source = source;
    }

    @Override
    public long read(Buffer3 sink, long byteCount) throws IOException {
        if (byteCount < 0) throw new IllegalArgumentException();
        if (closed) throw new IllegalStateException();
        if (buffer.size() == 0) {
            long read = source.read(buffer, Segment.SIZE);
            if (read == -1) return -1;
        }
        return buffer.read(sink, Math.min(byteCount, buffer.size()));
    }

    /** Reads from the source until the buffer holds {@code byteCount} bytes; throws at the end. */
    public void require(long byteCount) throws IOException {
        if (closed) throw new IllegalStateException();
        while (buffer.size() < byteCount) {
            if (source.read(buffer, Segment.SIZE) == -1) throw new EOFException();
        }
    }

    @Override
    public boolean isExhausted() throws IOException {
        if (closed) throw new IllegalStateException();
        return buffer.isExhausted() && source.read(buffer, Segment.SIZE) == -1;
    }

    @Override
    public byte readByte() throws IOException {
        require(1);
        return buffer.readByte();
    }

    @Override
    public int readInt() throws IOException {
        require(4);
        return buffer.readInt();
    }

    @Override
    public byte[] readByteArray(long byteCount) throws IOException {
        require(byteCount);
        return buffer.readByteArray(byteCount);
    }

    @Override
    public ByteRange readByteString(long byteCount) throws IOException {
        require(byteCount);
        return buffer.readByteString(byteCount);
    }

    @Override
    public String readString() throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        while (true) {
            byte b = readByte();
            if (b == '\n') break;
            line.write(b);
        }
        byte[] bytes = line.toByteArray();
        int length = bytes.length;
        if (length > 0 && bytes[length - 1] == '\r') length--;
        return new String(bytes, 0, length, StandardCharsets.UTF_8);
    }

    @Override
    public void skip(long byteCount) throws IOException {
        if (closed) throw new IllegalStateException();
        while (byteCount > 0) {
            if (buffer.size() == 0 && source.read(buffer, Segment.SIZE) == -1) {
                throw new EOFException();
            }
            long toSkip = Math.min(byteCount, buffer.size());
            buffer.skip(toSkip);
            byteCount -= toSkip;
        }
    }

    @Override
    public InputStream inputStream() {
        return new InputStream() {
            @Override
            public int read() throws IOException {
                if (closed) throw new IOException();
                if (buffer.size() == 0 && source.read(buffer, Segment.SIZE) == -1) return -1;
                return buffer.readByte() & 0xff;
            }

            @Override
            public int read(byte[] data, int offset, int byteCount) throws IOException {
                if (closed) throw new IOException();
                if (buffer.size() == 0 && source.read(buffer, Segment.SIZE) == -1) return -1;
                return buffer.inputStream().read(data, offset, byteCount);
            }

            @Override
            public int available() throws IOException {
                if (closed) throw new IOException();
                return (int) Math.min(buffer.size(), Integer.MAX_VALUE);
            }

            @Override
            public void close() throws IOException {
                BufferedStreamSource.this.close();
            }
        };
    }

    @Override
    public Timeout timeout() {
        return source.timeout();
    }

    @Override
    public void close() throws IOException {
        if (closed) return;
        closed = true;
        source.close();
        buffer.clear();
    }
}
