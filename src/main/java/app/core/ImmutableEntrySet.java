/*
 * Provides a read-only set view of a map's entries held in a backing array. Iteration and array
 * copying both go through the list view that createAsList builds, an ImmutableEntryList over this
 * set. Membership is tested by looking up the entry's key in the map rather than by scanning the
 * array.
 */
package app.core;

import java.util.Iterator;
import java.util.Map;

public final class ImmutableEntrySet<K, V> extends AbstractImmutableSet<Map.Entry<K, V>> {

    public final transient AbstractImmutableMap<K, V> map;
    public final transient Object[] entries;
    public final transient int offset;
    public final transient int size;

    public ImmutableEntrySet(AbstractImmutableMap<K, V> map, Object[] entries, int offset, int size) {
        this.map = map;
        this.entries = entries;
        this.offset = 0;
        this.size = size;
    }

    @Override
    public final ReadOnlyIterator2<Map.Entry<K, V>> readOnlyIterator() {
        // Iterates through the cached list view, so the set and its list always yield entries in
        // the same order.
        return (ReadOnlyIterator2<Map.Entry<K, V>>) asList().iterator();
    }

    @Override
    public final boolean contains(Object object) {
        if (object instanceof Map.Entry) {
            Map.Entry<?, ?> entry = (Map.Entry<?, ?>) object;
            Object key = entry.getKey();
            Object value = entry.getValue();
            // An entry with a null value is never reported as contained; otherwise contains
            // returns true only when map.get(key) equals the entry's value.
            return value != null && value.equals(map.get(key));
        }
        return false;
    }

    @Override
    public final int size() {
        return size;
    }

    @Override
    public final Iterator<Map.Entry<K, V>> iterator() {
        return readOnlyIterator();
    }

    @Override
    public final int copyIntoArray(Object[] dst, int index) {
        return asList().copyIntoArray(dst, index);
    }

    @Override
    public final ImmutableList2<Map.Entry<K, V>> createAsList() {
        return new ImmutableEntryList(this);
    }

    /**
     * These static accessors give package code the stored count and the backing array without
     * using the instance API.
     */
    public static int sizeOf(ImmutableEntrySet<?, ?> set) {
        return set.size;
    }

    public static Object[] entriesOf(ImmutableEntrySet<?, ?> set) {
        return set.entries;
    }

    @Override
    public final boolean isPartialView() {
        return true;
    }
}
