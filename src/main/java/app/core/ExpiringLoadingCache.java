/*
 * Caches values by key, loading missing ones asynchronously through a ValueLoader and reporting
 * results to ValueListener callbacks. get serves a cached entry at once and records the read time,
 * or queues the listener on a per-key list in loading and starts one load for that key. Every get
 * may first run purgeExpired, at most once per sweep interval, which removes entries written too
 * long ago or not read for too long. Sweeping happens only inside get, so an unused cache keeps
 * its stale entries.
 */
package app.core;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

/**
 * A cache that loads missing values asynchronously and drops entries that were written too long ago
 * or that have not been read for too long.
 */
public class ExpiringLoadingCache<K, V> {
    public ConcurrentHashMap<K, TimedEntry2<K, V>> entries = new ConcurrentHashMap<>();
    /**
     * Keys with a load in progress, each mapped to the listeners waiting for that key's value.
     */
    public ConcurrentHashMap<K, ItemList3<V>> loading = new ConcurrentHashMap<>();
    public ValueLoader loader;
    public long sweepIntervalMillis = TimeUnit.SECONDS.toMillis(30);
    public long expireAfterWriteMillis = TimeUnit.MINUTES.toMillis(10);
    public long idleTimeoutMillis = TimeUnit.MINUTES.toMillis(3);
    /**
     * Stays null until the first get, so the first call always sweeps.
     */
    public Long lastSweepTime;
    
    public ExpiringLoadingCache(ValueLoader<K, V> loader) {
        this.loader = loader;
    }
    
    public void setExpireAfterWriteMillis(long millis) {
        this.expireAfterWriteMillis = millis;
    }

    public void setIdleTimeoutMillis(long timeoutMillis) {
        this.idleTimeoutMillis = timeoutMillis;
    }

    public void setSweepIntervalMillis(long millis) {
        this.sweepIntervalMillis = millis;
    }
    
    public static ConcurrentHashMap getLoading(ExpiringLoadingCache cache) {
        return cache.loading;
    }

    public static ConcurrentHashMap getEntries(ExpiringLoadingCache cache) {
        return cache.entries;
    }
    
    public void get(K key, ValueListener<V> listener) {
        TimedEntry2<K,V> value = entries.get(key);
        long now = System.currentTimeMillis();
        
        // With the 30-second default, a get at 45000 ms after a sweep at 10000 ms sweeps again,
        // since 35000 exceeds 30000.
        if(lastSweepTime == null || (now - lastSweepTime) > sweepIntervalMillis) {
            purgeExpired();
            lastSweepTime = now;
        }
        if(value != null) {
            listener.onValue(value.payload);
            // The read time is recorded after the listener runs and is what idleTimeoutMillis is
            // measured against.
            value.boxedTimestamp = System.currentTimeMillis();
        }
        else {
            ItemList3<V> items = loading.get(key);
            
            // Only the first caller for a key starts a load; later callers just join its listener
            // list.
            if(items == null) {
                items = new ItemList3<>(Collections.synchronizedList(new ArrayList<>()));
                items.items.add(listener);
                CacheListener cacheListener = new CacheListener(this, key, items);
                loading.put(key, items);  
                loader.load(key, cacheListener);
            }
            else {
                items.lock.writeLock().lock();
                try {
                    items.items.add(listener);
                } finally {
                    items.lock.writeLock().unlock();
                }
            }
        }
    }

    
    /**
     * Uses both clocks: a null read time means the entry was never read, so only its write age
     * counts. With the defaults, an entry written at 0 and last read at 100000 ms is removed at
     * 300000 ms, because it has been idle 200000 ms, above the 180000 ms limit.
     */
    public void purgeExpired() {
        Set<K> expired = new HashSet<>();
        long now = System.currentTimeMillis();
        
        for(TimedEntry2<K,V> value : entries.values()) {
            Long boxedAccess = value.boxedTimestamp != null ? (now - value.boxedTimestamp) : null;
            long boxedInserted = (now - value.timestamp);
            if((boxedAccess != null && boxedAccess > idleTimeoutMillis) || (boxedInserted > expireAfterWriteMillis)) {
                expired.add(value.key);
            }
        }
        // Expired keys are collected first and removed together, so the map is not changed while
        // its values are being iterated.
        entries.keySet().removeAll(expired);
    }
    
}
