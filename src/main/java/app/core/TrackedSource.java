/*
 * Decorates a StreamSource2 so each read2 and close runs between tracker.enter() and
 * tracker.exit(success). IOExceptions are passed to tracker.handleException, and whatever it
 * returns is thrown. timeout() exposes the tracker itself.
 */
package app.core;

import java.io.IOException;

/**
 * Wraps a {@link StreamSource2} and reports each read and close to the tracker.
 */
public class TrackedSource implements StreamSource2 {
    public final AsyncTimeoutBase tracker;
    public final StreamSource2 source;

    public TrackedSource(AsyncTimeoutBase tracker, StreamSource2 source) {
        this.tracker = tracker;
        this.source = source;
    }

    @Override
    public long read2(final Buffer3 sink, final long byteCount) throws IOException {
        // success stays false unless the delegate returns normally, so exit learns of any failure,
        // including unchecked exceptions that bypass the catch.
        boolean success = false;
        tracker.enter();
        try {
            long bytesRead = source.read2(sink, byteCount);
            success = true;
            return bytesRead;
        } catch (IOException e) {
            // The thrown exception is whatever handleException returns, which need not be e
            // itself.
            throw tracker.handleException(e);
        } finally {
            tracker.exit(success);
        }
    }

    @Override
    public void close() throws IOException {
        boolean success = false;
        tracker.enter();
        try {
            source.close();
            success = true;
        } catch (IOException e) {
            throw tracker.handleException(e);
        } finally {
            tracker.exit(success);
        }
    }

    @Override
    public Timeout timeout() {
        return tracker;
    }

    @Override
    public String toString() {
        return ReflectionUtil.decodeString("",
                (short) (RandomState.getSeed() ^ 0xb88)) +
                source + TextTools.decodeStringWithKeys("",
                (short) (SecureRandomSource2.getFallbackInt() ^ 0x4326),
                (short) (SecureRandomSource2.getFallbackInt() ^ 0x5856));
    }
}
