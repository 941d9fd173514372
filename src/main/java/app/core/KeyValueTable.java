package app.core;

/**
 * A hash map of keys and values in two arrays, for the engine's per-graph state. Each key lives in its home slot of
 * the main table ({@link #size} slots) or, when that slot is taken, in the stash after it ({@link #offset} entries);
 * so a removed main-table entry is simply cleared, and a removed stash entry is replaced by the last one
 * ({@link #removeAt}). {@link #modCount} is the number of entries. Null keys are not allowed.
 */
public class KeyValueTable<K, V> {
    public K[] keys;
    public V[] values;
    /** Slots of the main table, a power of two. */
    public int size;
    /** Entries in the stash, after the main table. */
    public int offset;
    /** Entries in the map. */
    public int modCount;
    private int mask;
    private int stashCapacity;

    public KeyValueTable() {
        this(32);
    }

    public KeyValueTable(int initialCapacity) {
        int capacity = Integer.highestOneBit(Math.max(initialCapacity, 2) - 1) << 1;
        allocate(capacity);
    }

    @SuppressWarnings("unchecked")
    private void allocate(int capacity) {
        size = capacity;
        mask = capacity - 1;
        stashCapacity = Math.max(3, 2 * (31 - Integer.numberOfLeadingZeros(capacity)));
        keys = (K[]) new Object[capacity + stashCapacity];
        values = (V[]) new Object[capacity + stashCapacity];
        offset = 0;
        modCount = 0;
    }

    private int home(Object key) {
        int h = key.hashCode();
        return (h ^ (h >>> 16)) & mask;
    }

    private int stashIndexOf(Object key) {
        for (int i = size, end = size + offset; i < end; i++) {
            if (key.equals(keys[i])) return i;
        }
        return -1;
    }

    private int indexOf(Object key) {
        int i = home(key);
        if (key.equals(keys[i])) return i;
        return stashIndexOf(key);
    }

    public V put(K key, V value) {
        if (key == null) throw new IllegalArgumentException("key cannot be null.");
        int i = indexOf(key);
        if (i >= 0) {
            V old = values[i];
            values[i] = value;
            return old;
        }
        i = home(key);
        if (keys[i] == null) {
            keys[i] = key;
            values[i] = value;
            modCount++;
            return null;
        }
        if (offset == stashCapacity) {
            resize(size << 1);
            return put(key, value);
        }
        i = size + offset++;
        keys[i] = key;
        values[i] = value;
        modCount++;
        return null;
    }

    public V get(Object key) {
        if (key == null) return null;
        int i = indexOf(key);
        return i >= 0 ? values[i] : null;
    }

    public boolean containsKey(Object key) {
        return key != null && indexOf(key) >= 0;
    }

    public V remove(Object key) {
        if (key == null) return null;
        int i = indexOf(key);
        if (i < 0) return null;
        V old = values[i];
        if (i >= size) {
            removeAt(i);
        } else {
            keys[i] = null;
            values[i] = null;
        }
        modCount--;
        return old;
    }

    /** Removes the stash entry at the index: the last stash entry takes its place. */
    public void removeAt(int index) {
        offset--;
        int last = size + offset;
        if (index < last) {
            keys[index] = keys[last];
            values[index] = values[last];
        }
        keys[last] = null;
        values[last] = null;
    }

    public void clear() {
        java.util.Arrays.fill(keys, null);
        java.util.Arrays.fill(values, null);
        offset = 0;
        modCount = 0;
    }

    public boolean isEmpty() {
        return modCount == 0;
    }

    private void resize(int capacity) {
        K[] oldKeys = keys;
        V[] oldValues = values;
        int oldEnd = size + offset;
        allocate(capacity);
        for (int i = 0; i < oldEnd; i++) {
            if (oldKeys[i] != null) put(oldKeys[i], oldValues[i]);
        }
    }
}
