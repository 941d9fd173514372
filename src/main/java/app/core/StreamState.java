package app.core;

import java.io.IOException;

/**
 * The body of a response being written into a {@link DiskCache2}: a sink that publishes the entry when it is
 * closed ({@link SharedCloseStream}), or {@link #close} to drop the entry. Done once, whichever comes first.
 */
public final class StreamState implements ResourceSource {
    /** The cache; its monitor guards {@link #closed} and its write counts. */
    public final DiskCache2 lock;
    public final CloseHandle editor;
    public final ByteSink cacheOut;
    public final ByteSink body;
    public boolean closed;

    public StreamState(DiskCache2 cache, CloseHandle editor) {
        this.lock = cache;
        this.editor = editor;
        this.cacheOut = editor.newSink(DiskCache2.ENTRY_BODY);
        this.body = new SharedCloseStream(this, cacheOut, cache, editor);
    }

    @Override
    public ByteSink open() {
        return body;
    }

    @Override
    public void close() {
        synchronized (lock) {
            if (closed) {
                return;
            }
            closed = true;
            lock.writeAbortCount++;
        }
        ByteCounts.closeQuietly(cacheOut);
        try {
            editor.abort();
        } catch (IOException e) {
            // nothing more to drop
        }
    }
}
