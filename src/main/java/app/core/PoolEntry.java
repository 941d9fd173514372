package app.core;

import java.util.ArrayList;
import java.util.List;

public final class PoolEntry {

    public static final List<PoolEntry> POOL = new ArrayList<PoolEntry>();

    public Object value;

    public SubscriptionKey owner;

    public PoolEntry next;

    /**
     * Constructs a PoolEntry.
     *
     * @param value the value to store
     * @param owner the owner of the value
     */
    public PoolEntry(Object value, SubscriptionKey owner) {
        this.value = value;
        this.owner = owner;
    }

    /**
     * Obtain a pooled item.
     *
     * @param owner the owner of the pool item
     * @param value the item to put
     * @return A PoolEntry
     */
    public static PoolEntry obtain(SubscriptionKey owner, Object value) {
        synchronized (POOL) {
            int idx = POOL.size();
            if (idx > 0) {
                PoolEntry entry = POOL.remove(idx - 1);
                entry.value = value;
                entry.owner = owner;
                entry.next = null; // make sure that the next is not chasing back into an old linked list.
                return entry;
            } else {
                return new PoolEntry(value, owner);
             }
        }
    }

    /**
     * Put the PoolEntry back into the pool.
     *
     * @param entry the entry to recycle, not null
     */
    public static void recycle(PoolEntry entry) {
        entry.value = null;
        entry.owner = null;
        entry.next = null; // not chasing back into an old linked list.
        synchronized (POOL) {
            if (POOL.size() < 10000) {
                POOL.add(entry);
            }
        }
    }
}
