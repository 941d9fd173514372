/*
 * Declares an LruCache subclass whose sizeOf and entryRemoved overrides throw NoSuchMethodError
 * instead of computing a size or handling removal.
 */
package app.core;

import androidx.collection.LruCache;

public final class StubLruCache extends LruCache {
    @Override
    public final int sizeOf(Object key, Object value) {
        throw new NoSuchMethodError();
    }

    @Override
    public final void entryRemoved(boolean evicted, Object key, Object oldValue, Object newValue) {
        throw new NoSuchMethodError();
    }

    protected StubLruCache() {
        super(0);
    }
}
