/*
 * Listener for one key of an ExpiringLoadingCache. When the load delivers a value, it stores the
 * value with a timestamp, passes it to every waiting listener and removes the key from the cache's
 * loading map. A clear is passed on the same way. The shared listener list is walked under its
 * write lock.
 */
package app.core;

import java.util.Iterator;

public class CacheListener implements ValueListener {
    public final ExpiringLoadingCache cache;
    public final Object key;
    public final ItemList3 listeners;

    public CacheListener(ExpiringLoadingCache cache, Object key, ItemList3 listeners) {
        this.cache = cache;
        this.key = key;
        this.listeners = listeners;
    }

    @Override
    public void onValue(Object obj) {
        TimedEntry2 timedEntry2 = new TimedEntry2();
        timedEntry2.key = this.key;
        timedEntry2.payload = obj;
        timedEntry2.timestamp = System.currentTimeMillis();
        // The entry is stored before any listener runs and is stamped with the wall-clock time of
        // delivery.
        ExpiringLoadingCache.getEntries(this.cache).put(this.key, timedEntry2);
        this.listeners.lock.writeLock().lock();
        try {
            for (Iterator iterator = this.listeners.items.iterator(); iterator.hasNext();) {
                ValueListener listener = (ValueListener) iterator.next();
                listener.onValue(obj);
            }
            // The loading mark is dropped inside the lock, after all listeners have been told.
            ExpiringLoadingCache.getLoading(this.cache).remove(this.key);
        } finally {
            this.listeners.lock.writeLock().unlock();
        }
    }

    /**
     * Unlike onValue, nothing is put in the cache here: listeners are only told to clear, and the
     * loading mark is dropped.
     */
    @Override
    public void onClear() {
        this.listeners.lock.writeLock().lock();
        try {
            for (Iterator iterator = this.listeners.items.iterator(); iterator.hasNext();) {
                ValueListener listener = (ValueListener) iterator.next();
                listener.onClear();
            }
            ExpiringLoadingCache.getLoading(this.cache).remove(this.key);
        } finally {
            this.listeners.lock.writeLock().unlock();
        }
    }
}
