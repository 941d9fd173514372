package app.core;

import java.io.IOException;

/**
 * Base of the response body sources of an HTTP/1.1 stream: reads from the stream's source under its own
 * timeout and, once the body is done, hands the connection back to the allocation.
 */
public abstract class ForwardingSource2 implements Source2 {
    public final ByteSource codec;
    public final Source2 delegate;
    public final ForwardingTimeout timeout;
    public boolean closed;
    public long bytesRead = 0;

    /** Reads from {@code delegate}, or from the codec's source when it is null. */
    public ForwardingSource2(ByteSource codec, Source2 delegate) {
        this.codec = codec;
        this.delegate = delegate != null ? delegate : codec.source;
        this.timeout = new ForwardingTimeout(this.delegate.timeout());
    }

    @Override
    public Timeout2 timeout() {
        return timeout;
    }

    @Override
    public long read(Buffer2 sink, long byteCount) throws IOException {
        try {
            long read = delegate.read(sink, byteCount);
            if (read > 0) {
                bytesRead += read;
            }
            return read;
        } catch (IOException e) {
            finish(false, e);
            throw e;
        }
    }

    /**
     * Closes the cache entry and makes the socket available for reuse. This should be invoked when the end of
     * the body has been reached.
     */
    public final void finish(boolean reuseConnection, IOException e) throws IOException {
        if (codec.state == ByteSource.STATE_CLOSED) return;
        if (codec.state != ByteSource.STATE_READING_RESPONSE_BODY) {
            throw new IllegalStateException(String.valueOf(codec.state));
        }

        codec.detachTimeout(timeout);

        codec.state = ByteSource.STATE_CLOSED;
        if (codec.streamAllocation != null) {
            codec.streamAllocation.streamFinished(!reuseConnection, codec, bytesRead, e);
        }
    }
}
