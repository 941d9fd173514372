package app.core;

import java.io.EOFException;
import java.io.IOException;
import java.util.zip.DataFormatException;
import java.util.zip.Inflater;

/**
 * A source that uses an {@link Inflater} to decompress the deflated bytes that it reads from another source.
 */
public final class InflaterSource implements Source2 {
    public final BufferedSource3 source;
    public final Inflater inflater;
    /** Bytes of the source's buffer that the inflater holds as input. */
    public int bufferBytesHeldByInflater;
    public boolean closed;

    public InflaterSource(BufferedSource3 source, Inflater inflater) {
        if (source == null) throw new IllegalArgumentException();
        if (inflater == null) throw new IllegalArgumentException();
        this.source = source;
        this.inflater = inflater;
    }

    @Override public long read(Buffer2 sink, long byteCount) throws IOException {
        if (byteCount < 0) throw new IllegalArgumentException(String.valueOf(byteCount));
        if (closed) throw new IllegalStateException();
        if (byteCount == 0) return 0;
        while (true) {
            boolean sourceExhausted = refill();
            try {
                PooledBuffer tail = sink.writableSegment(1);
                int toRead = (int) Math.min(byteCount, PooledBuffer.SIZE - tail.limit);
                int bytesInflated = inflater.inflate(tail.data, tail.limit, toRead);
                if (bytesInflated > 0) {
                    tail.limit += bytesInflated;
                    sink.size += bytesInflated;
                    return bytesInflated;
                }
                if (inflater.finished() || inflater.needsDictionary()) {
                    releaseInflatedBytes();
                    return -1;
                }
                if (sourceExhausted) throw new EOFException();
            } catch (DataFormatException e) {
                throw new IOException(e);
            }
        }
    }

    /** Gives the inflater more input if it needs it; returns true if the source is exhausted. */
    public boolean refill() throws IOException {
        if (!inflater.needsInput()) return false;
        releaseInflatedBytes();
        if (inflater.getRemaining() != 0) throw new IllegalStateException();
        if (source.exhausted()) return true;
        PooledBuffer head = source.buffer().head;
        bufferBytesHeldByInflater = head.limit - head.pos;
        inflater.setInput(head.data, head.pos, bufferBytesHeldByInflater);
        return false;
    }

    /** When the inflater has consumed input, drops those bytes from the source's buffer. */
    private void releaseInflatedBytes() throws IOException {
        if (bufferBytesHeldByInflater == 0) return;
        int toRelease = bufferBytesHeldByInflater - inflater.getRemaining();
        bufferBytesHeldByInflater -= toRelease;
        source.skip(toRelease);
    }

    @Override public Timeout2 timeout() {
        return source.timeout();
    }

    @Override public void close() throws IOException {
        if (closed) return;
        inflater.end();
        closed = true;
        source.close();
    }
}
