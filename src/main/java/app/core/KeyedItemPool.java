/*
 * Keeps one RequestState per integer key across successive ScanRecord5 batches, each with a
 * tracker made by the factory. onNext first creates entries for new keys. It then counts a miss
 * for each entry whose key is absent from the batch, releasing it once the misses reach
 * maxStaleCount and refreshing it otherwise. Finally it resets the misses and publishes the value
 * for each present key. onDone releases all trackers. The factory must be set before the first new
 * key arrives.
 */
package app.core;

import android.util.SparseArray;

import java.util.HashSet;
import java.util.Set;

public class KeyedItemPool<T> implements Emitter2<T> {
    public DataWrapperFactory<T> factory;
    /**
     * With the default 3, a key absent from three batches in a row is released; appearing again
     * resets its count to 0.
     */
    public int maxStaleCount = 3;
    public SparseArray<RequestState> entries = new SparseArray<>();

    public KeyedItemPool() {}

    public KeyedItemPool(AccessTag tag) {
        this();
    }

    @Override
    public void onDone() {
        for (int i = 0; i < entries.size(); i++) {
            RequestState entry = entries.valueAt(i);
            RequestState.getTracker(entry).release();
        }
        entries.clear();
    }

    @Override
    public void onNext(ScanRecord5<T> data) {
        SparseArray<T> items = data.getValues();
        for (int i = 0; i < items.size(); i++) {
            int id = items.keyAt(i);
            T item = items.valueAt(i);
            if (entries.get(id) == null) {
                RequestState entry = new RequestState(this, null);
                RequestState.setTracker(entry, factory.create(item));
                RequestState.getTracker(entry).putValue(id, item);
                entries.append(id, entry);
            }
        }
        SparseArray<T> incoming = data.getValues();
        Set<Integer> toRemove = new HashSet<>();
        for (int i = 0; i < entries.size(); i++) {
            int key = entries.keyAt(i);
            if (incoming.get(key) == null) {
                RequestState entry = entries.valueAt(i);
                RequestState.incrementMissed(entry);
                if (RequestState.getMissed(entry) >= maxStaleCount) {
                    RequestState.getTracker(entry).release();
                    toRemove.add(key);
                } else {
                    RequestState.getTracker(entry).refresh(data);
                }
            }
        }
        // Deletion waits until after the index loop, because deleting during it would shift the
        // entries and skip one.
        for (Integer key : toRemove) {
            entries.delete(key);
        }
        SparseArray<T> updates = data.getValues();
        for (int i = 0; i < updates.size(); i++) {
            int id = updates.keyAt(i);
            T value = updates.valueAt(i);
            // Each key here got an entry in the first loop and is skipped by the stale pass, as
            // long as getValues returns the same keys on each call.
            RequestState entry = entries.get(id);
            RequestState.setMissed(entry, 0);
            RequestState.getTracker(entry).publish(data, value);
        }
    }

    public static DataWrapperFactory setFactory(KeyedItemPool pool, DataWrapperFactory factory) {
        pool.factory = factory;
        return factory;
    }

    public static int setMaxStaleCount(KeyedItemPool pool, int count) {
        pool.maxStaleCount = count;
        return count;
    }
}
