package app.core;

import java.util.AbstractMap;
import java.util.Map;

/**
 * The list view of an immutable map's entry set: entry i is made from the key and value kept
 * side by side in the map's array.
 */
public final class ImmutableEntryList<K, V> extends ImmutableList2<Map.Entry<K, V>> {
    public final ImmutableEntrySet<K, V> entrySet;

    public ImmutableEntryList(ImmutableEntrySet<K, V> entrySet) {
        this.entrySet = entrySet;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Map.Entry<K, V> get(int index) {
        if (index < 0 || index >= size()) {
            throw new IndexOutOfBoundsException();
        }
        Object[] entries = this.entrySet.entries;
        int at = 2 * index + this.entrySet.offset;
        return new AbstractMap.SimpleImmutableEntry<>((K) entries[at], (V) entries[at + 1]);
    }

    @Override
    public int size() {
        return this.entrySet.size;
    }

    @Override
    public boolean isReadOnly() {
        return true;
    }
}
