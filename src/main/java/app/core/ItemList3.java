/*
 * Holds a list of ValueListener items with a ReentrantReadWriteLock created per instance. Equality
 * and hash code depend only on the list, with two null lists counted equal; the lock is ignored,
 * and the getClass check means a subclass instance never equals an instance of this class.
 */
package app.core;

import java.util.List;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class ItemList3<V> {
    public final List<ValueListener<V>> items;
    public final ReadWriteLock lock;

    public ItemList3(List<ValueListener<V>> list) {
        this.items = list;
        this.lock = new ReentrantReadWriteLock();
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if ((other == null) || (getClass() != other.getClass())) {
            return false;
        }
        ItemList3<?> other2 = (ItemList3<?>) other;
        return items != null ? items.equals(other2.items) : other2.items == null;
    }

    @Override
    public int hashCode() {
        int result = items != null ? items.hashCode() : 0;
        return result;
    }
}
