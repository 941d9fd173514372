/*
 * Trims the cache and, when needsRebuild reports it, rebuilds the cache and resets its operation
 * count to zero.
 */
package app.core;

import java.io.IOException;

/**
 * Runs the cache's maintenance while holding the cache's lock.
 */
public class PeriodicFlushTask implements Runnable {
    public final DiskLruCache cache;

    public PeriodicFlushTask(final DiskLruCache cache) {
        this.cache = cache;
    }

    @Override
    public void run() {
        // Locking the cache object itself serializes this task with any other code synchronized on
        // the same cache.
        synchronized (this.cache) {
            // With no writer the task returns without touching the cache.
            if (app.core.DiskLruCache.getWriter(this.cache) == null) {
                return;
            }

            try {
                app.core.DiskLruCache.trim(this.cache);

                if (app.core.DiskLruCache.needsRebuild(this.cache)) {
                    app.core.DiskLruCache.rebuild(this.cache);
                    // The count is reset only after rebuild returns without an exception.
                    app.core.DiskLruCache.setOperationCount(this.cache, 0);
                }
            }
            catch(IOException e) {
                // run cannot throw checked exceptions, so an IOException is wrapped.
                throw new RuntimeException(e);
            }
        }
    }
}
