/*
 * Wraps a sink so that closing it marks its StreamSession closed and counts one removal in the
 * DiskCache while holding the cache's lock. It then closes the underlying sink and commits the
 * cache editor.
 */
package app.core;

import java.io.IOException;

public class ManagedStream extends ForwardingSink {
    public final DiskCache monitor;
    public final CacheEditor listener;
    public final StreamSession session;

    public ManagedStream(StreamSession streamSession, Sink sink, DiskCache monitor, CacheEditor cacheEditor) {
        super(sink);
        this.session = streamSession;
        this.monitor = monitor;
        this.listener = cacheEditor;
    }

    @Override
    public void close() throws IOException {
        synchronized (this.session.cache) {
            // A repeated close returns here, so the count, the delegate close and the commit
            // happen at most once per session.
            if (StreamSession.isClosed(this.session)) {
                return;
            }
            StreamSession.setClosed(this.session, true);
            DiskCache.incrementRemoveCount(this.session.cache);
        }
        // The delegate close and the commit run after the lock is released.
        super.close();
        this.listener.commit();
    }
}
