package app.core;

import java.io.EOFException;
import java.io.IOException;
import java.util.zip.DataFormatException;
import java.util.zip.Inflater;

/** A source that inflates the compressed bytes of another source. */
public final class InputBuffer implements StreamSource2 {
    public final BufferSource source;
    public final Inflater inflater;
    /** How many of the bytes handed to the inflater it has not used yet. */
    public int bufferBytesHeldByInflater;
    public boolean closed;

    public InputBuffer(StreamSource2 source, Inflater inflater) {
        this.source = Streams.buffer(source);
        this.inflater = inflater;
    }

    @Override
    public long read(Buffer3 sink, long byteCount) throws IOException {
        if (byteCount < 0) {
            throw new IllegalArgumentException(String.valueOf(byteCount));
        }
        if (closed) {
            throw new IllegalStateException();
        }
        if (byteCount == 0) {
            return 0;
        }
        while (true) {
            boolean sourceExhausted = refill();
            try {
                byte[] inflated = new byte[(int) Math.min(byteCount, Segment.SIZE)];
                int bytesInflated = inflater.inflate(inflated, 0, inflated.length);
                if (bytesInflated > 0) {
                    sink.write(inflated, 0, bytesInflated);
                    return bytesInflated;
                }
                if (inflater.finished() || inflater.needsDictionary()) {
                    releaseInflatedBytes();
                    return -1;
                }
                if (sourceExhausted) {
                    throw new EOFException();
                }
            } catch (DataFormatException e) {
                throw new IOException(e);
            }
        }
    }

    /** Gives the inflater more input if it needs some; returns true if the source has no more. */
    public boolean refill() throws IOException {
        if (!inflater.needsInput()) {
            return false;
        }
        releaseInflatedBytes();
        if (inflater.getRemaining() != 0) {
            throw new IllegalStateException();
        }
        Buffer3 buffer = new Buffer3();
        long read = source.read(buffer, Segment.SIZE);
        if (read == -1) {
            return true;
        }
        byte[] input = buffer.readByteArray(read);
        bufferBytesHeldByInflater = input.length;
        inflater.setInput(input, 0, input.length);
        return false;
    }

    /** Counts the input bytes that the inflater has used as gone. */
    private void releaseInflatedBytes() {
        if (bufferBytesHeldByInflater == 0) {
            return;
        }
        bufferBytesHeldByInflater = inflater.getRemaining();
    }

    @Override
    public Timeout timeout() {
        return source.timeout();
    }

    @Override
    public void close() throws IOException {
        if (closed) {
            return;
        }
        inflater.end();
        closed = true;
        source.close();
    }
}
