package app.core;

import java.util.AbstractMap;
import java.util.AbstractSet;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * A compact hash map: keys, values and hash links lie in plain arrays, in the order the keys were
 * put in, with a small open table (bytes, shorts or ints, see {@link CompactHashing}) that heads the
 * chain of each bucket. An entry of {@code entries} holds the high bits of its key's hash and the
 * index (plus one) of the next entry of its bucket.
 */
public class ArrayHolder<K, V> extends AbstractMap<K, V> {
    private static final Object NOT_FOUND = new Object();
    private static final int DEFAULT_SIZE = 3;

    public Object table;
    public int[] entries;
    public Object[] keys;
    public Object[] elements;
    public int mask;
    public int size;
    public int modCount;

    public ArrayHolder() {
    }

    public static Object notFound() {
        return NOT_FOUND;
    }

    /** Removes the key; gives its value, or {@link #notFound()} when the map has no such key. */
    public static Object removeHelper(ArrayHolder<?, ?> map, Object key) {
        return map.removeHelper(key);
    }

    /** The map that the entries moved to once their hashes proved too crowded; this map never moves them. */
    public Map<K, V> delegateOrNull() {
        return null;
    }

    private boolean needsAllocArrays() {
        return this.table == null;
    }

    private void allocArrays() {
        int buckets = 4;
        this.table = CompactHashing.newTable(buckets);
        this.mask = buckets - 1;
        this.entries = new int[DEFAULT_SIZE];
        this.keys = new Object[DEFAULT_SIZE];
        this.elements = new Object[DEFAULT_SIZE];
    }

    @Override
    public int size() {
        return this.size;
    }

    @Override
    public boolean isEmpty() {
        return this.size == 0;
    }

    @Override
    public boolean containsKey(Object key) {
        return indexOf(key) != -1;
    }

    @Override
    public V get(Object key) {
        int index = indexOf(key);
        return index == -1 ? null : (V) this.elements[index];
    }

    @Override
    public V put(K key, V value) {
        if (needsAllocArrays()) {
            allocArrays();
        }
        int hash = HashUtil.hash(key);
        int mask = this.mask;
        int tableIndex = hash & mask;
        int newEntryIndex = this.size;
        int newSize = newEntryIndex + 1;
        int next = CompactHashing.tableGet(this.table, tableIndex);
        if (next == 0) {
            if (newSize > mask) {
                mask = resizeTable(mask, CompactHashing.tableCapacity(mask), hash, newEntryIndex);
            } else {
                CompactHashing.tableSet(this.table, tableIndex, newEntryIndex + 1);
            }
        } else {
            int hashPrefix = hash & ~mask;
            int entryIndex;
            int entry;
            do {
                entryIndex = next - 1;
                entry = this.entries[entryIndex];
                if ((entry & ~mask) == hashPrefix && ObjectHashHelper.equal(key, this.keys[entryIndex])) {
                    V oldValue = (V) this.elements[entryIndex];
                    this.elements[entryIndex] = value;
                    return oldValue;
                }
                next = entry & mask;
            } while (next != 0);
            if (newSize > mask) {
                mask = resizeTable(mask, CompactHashing.tableCapacity(mask), hash, newEntryIndex);
            } else {
                this.entries[entryIndex] = CompactHashing.blendBits(entry, newEntryIndex + 1, mask);
            }
        }
        resizeMeMaybe(newSize);
        this.entries[newEntryIndex] = hash & ~mask;
        this.keys[newEntryIndex] = key;
        this.elements[newEntryIndex] = value;
        this.size = newSize;
        this.modCount++;
        return null;
    }

    private void resizeMeMaybe(int newSize) {
        int capacity = this.entries.length;
        if (newSize > capacity) {
            int newCapacity = Math.min(1073741823, capacity + Math.max(1, capacity >>> 1));
            this.entries = Arrays.copyOf(this.entries, newCapacity);
            this.keys = Arrays.copyOf(this.keys, newCapacity);
            this.elements = Arrays.copyOf(this.elements, newCapacity);
        }
    }

    private int resizeTable(int mask, int newCapacity, int targetHash, int targetEntryIndex) {
        Object newTable = CompactHashing.newTable(newCapacity);
        int newMask = newCapacity - 1;
        CompactHashing.tableSet(newTable, targetHash & newMask, targetEntryIndex + 1);
        for (int tableIndex = 0; tableIndex <= mask; tableIndex++) {
            int next = CompactHashing.tableGet(this.table, tableIndex);
            while (next != 0) {
                int entryIndex = next - 1;
                int entry = this.entries[entryIndex];
                int hash = (entry & ~mask) | tableIndex;
                int newTableIndex = hash & newMask;
                int newNext = CompactHashing.tableGet(newTable, newTableIndex);
                CompactHashing.tableSet(newTable, newTableIndex, next);
                this.entries[entryIndex] = CompactHashing.blendBits(hash, newNext, newMask);
                next = entry & mask;
            }
        }
        this.table = newTable;
        this.mask = newMask;
        return newMask;
    }

    private int indexOf(Object key) {
        if (needsAllocArrays()) {
            return -1;
        }
        int hash = HashUtil.hash(key);
        int mask = this.mask;
        int next = CompactHashing.tableGet(this.table, hash & mask);
        if (next == 0) {
            return -1;
        }
        int hashPrefix = hash & ~mask;
        do {
            int entryIndex = next - 1;
            int entry = this.entries[entryIndex];
            if ((entry & ~mask) == hashPrefix && ObjectHashHelper.equal(key, this.keys[entryIndex])) {
                return entryIndex;
            }
            next = entry & mask;
        } while (next != 0);
        return -1;
    }

    @Override
    public V remove(Object key) {
        Object oldValue = removeHelper(key);
        return oldValue == NOT_FOUND ? null : (V) oldValue;
    }

    private Object removeHelper(Object key) {
        if (needsAllocArrays()) {
            return NOT_FOUND;
        }
        int mask = this.mask;
        int index = CompactHashing.findEntry(key, null, mask, this.table, this.entries, this.keys, null);
        if (index == -1) {
            return NOT_FOUND;
        }
        Object oldValue = this.elements[index];
        moveLastEntry(index, mask);
        this.size--;
        this.modCount++;
        return oldValue;
    }

    /** Moves the last entry into the slot of a removed one, and relinks its bucket to the new slot. */
    private void moveLastEntry(int dstIndex, int mask) {
        int srcIndex = this.size - 1;
        if (dstIndex < srcIndex) {
            Object key = this.keys[srcIndex];
            this.keys[dstIndex] = key;
            this.elements[dstIndex] = this.elements[srcIndex];
            this.keys[srcIndex] = null;
            this.elements[srcIndex] = null;
            this.entries[dstIndex] = this.entries[srcIndex];
            this.entries[srcIndex] = 0;
            int tableIndex = HashUtil.hash(key) & mask;
            int next = CompactHashing.tableGet(this.table, tableIndex);
            int srcNext = srcIndex + 1;
            if (next == srcNext) {
                CompactHashing.tableSet(this.table, tableIndex, dstIndex + 1);
            } else {
                int entryIndex;
                int entry;
                do {
                    entryIndex = next - 1;
                    entry = this.entries[entryIndex];
                    next = entry & mask;
                } while (next != srcNext);
                this.entries[entryIndex] = CompactHashing.blendBits(entry, dstIndex + 1, mask);
            }
        } else {
            this.keys[dstIndex] = null;
            this.elements[dstIndex] = null;
            this.entries[dstIndex] = 0;
        }
    }

    @Override
    public void clear() {
        if (needsAllocArrays()) {
            return;
        }
        this.modCount++;
        Arrays.fill(this.keys, 0, this.size, null);
        Arrays.fill(this.elements, 0, this.size, null);
        Arrays.fill(this.entries, 0, this.size, 0);
        for (int i = 0; i <= this.mask; i++) {
            CompactHashing.tableSet(this.table, i, 0);
        }
        this.size = 0;
    }

    public Iterator<K> keySetIterator() {
        return new AbstractIndexedList<K>(this, null) {
            @Override
            public K getItem(int index) {
                return (K) ArrayHolder.this.keys[index];
            }
        };
    }

    /** Walks the values. */
    public Iterator<V> entryIterator() {
        return new ItemList4(this);
    }

    @Override
    public Set<K> keySet() {
        return new MapKeySet(this);
    }

    @Override
    public Collection<V> values() {
        return new EntryCollection(this);
    }

    @Override
    public Set<Map.Entry<K, V>> entrySet() {
        return new AbstractSet<Map.Entry<K, V>>() {
            @Override
            public int size() {
                return ArrayHolder.this.size;
            }

            @Override
            public void clear() {
                ArrayHolder.this.clear();
            }

            @Override
            public Iterator<Map.Entry<K, V>> iterator() {
                return new AbstractIndexedList<Map.Entry<K, V>>(ArrayHolder.this, null) {
                    @Override
                    public Map.Entry<K, V> getItem(int index) {
                        return new AbstractMap.SimpleImmutableEntry<>((K) ArrayHolder.this.keys[index],
                                (V) ArrayHolder.this.elements[index]);
                    }
                };
            }
        };
    }
}
