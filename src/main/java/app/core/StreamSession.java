package app.core;

import java.io.IOException;

/**
 * The writing of one response body into its cache entry. The body sink commits the entry when it is closed;
 * {@link #release()} gives the write up and drops the edit.
 */
public final class StreamSession implements ResponseSource2 {
    public final DiskCache cache;
    public final CacheEditor editor;
    public final Sink cacheOut;
    public final Sink body;
    public boolean closed;

    public StreamSession(DiskCache cache, CacheEditor editor) throws IOException {
        this.cache = cache;
        this.editor = editor;
        this.cacheOut = editor.newSink(DiskCache.ENTRY_BODY);
        this.body = new ManagedStream(this, cacheOut, cache, editor);
    }

    public static boolean isClosed(StreamSession session) {
        return session.closed;
    }

    public static void setClosed(StreamSession session, boolean closed) {
        session.closed = closed;
    }

    @Override
    public Sink loadResponse() {
        return body;
    }

    @Override
    public void release() {
        synchronized (cache) {
            if (closed) {
                return;
            }
            closed = true;
            DiskCache.incrementWriteCount(cache);
        }
        ObjectUtils.closeQuietly(cacheOut);
        try {
            editor.abort();
        } catch (IOException ignored) {
        }
    }
}
