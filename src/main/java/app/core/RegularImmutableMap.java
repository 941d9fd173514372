package app.core;

import java.util.Arrays;

/**
 * Immutable hash map over an array of keys and values in turn (key 0, value 0, key 1, value 1, ...),
 * with a table of indexes into it for lookup by key.
 */
public final class RegularImmutableMap<K, V> extends AbstractImmutableMap<K, V> {

    @SuppressWarnings("rawtypes")
    public static final RegularImmutableMap EMPTY = new RegularImmutableMap<>(null, new Object[0], 0);

    public final transient int[] hashTable;
    public final transient Object[] alternatingKeysAndValues;
    public final transient int size;

    private RegularImmutableMap(int[] hashTable, Object[] alternatingKeysAndValues, int size) {
        this.hashTable = hashTable;
        this.alternatingKeysAndValues = alternatingKeysAndValues;
        this.size = size;
    }

    /** A map of the first {@code size} key-value pairs of the array; keys must be distinct, nothing null. */
    @SuppressWarnings("unchecked")
    public static <K, V> RegularImmutableMap<K, V> create(int size, Object[] alternatingKeysAndValues) {
        if (size == 0) {
            return (RegularImmutableMap<K, V>) EMPTY;
        }
        int tableSize = AbstractImmutableSet.chooseTableSize(size);
        int mask = tableSize - 1;
        int[] table = new int[tableSize];
        Arrays.fill(table, -1);
        for (int i = 0; i < size; i++) {
            Object key = alternatingKeysAndValues[2 * i];
            Object value = alternatingKeysAndValues[2 * i + 1];
            if (key == null || value == null) {
                throw new NullPointerException(String.valueOf(key));
            }
            for (int probe = HashUtil.smear(key.hashCode()); ; probe++) {
                int index = probe & mask;
                int previous = table[index];
                if (previous == -1) {
                    table[index] = 2 * i;
                    break;
                }
                if (alternatingKeysAndValues[previous].equals(key)) {
                    throw new IllegalArgumentException(String.valueOf(key));
                }
            }
        }
        return new RegularImmutableMap<>(table, alternatingKeysAndValues, size);
    }

    @Override
    @SuppressWarnings("unchecked")
    public V get(Object key) {
        if (key == null || hashTable == null) {
            return null;
        }
        int mask = hashTable.length - 1;
        for (int probe = HashUtil.smear(key.hashCode()); ; probe++) {
            int keyIndex = hashTable[probe & mask];
            if (keyIndex == -1) {
                return null;
            }
            if (alternatingKeysAndValues[keyIndex].equals(key)) {
                return (V) alternatingKeysAndValues[keyIndex + 1];
            }
        }
    }

    @Override
    public int size() {
        return size;
    }

    @Override
    public AbstractImmutableSet<Entry<K, V>> createEntrySet() {
        return new ImmutableEntrySet<>(this, alternatingKeysAndValues, 0, size);
    }

    @Override
    public AbstractImmutableSet<K> createKeySet() {
        return new KeySet<>(this, new ArrayBackedList(alternatingKeysAndValues, 0, size));
    }

    @Override
    @SuppressWarnings("unchecked")
    public ImmutableCollection<V> createValues() {
        return (ImmutableCollection<V>) (ImmutableCollection<?>) new ArrayBackedList(alternatingKeysAndValues, 1, size);
    }

    /** The keys of the map, as a set. */
    public static final class KeySet<K> extends AbstractImmutableSet<K> {
        public final transient AbstractImmutableMap<K, ?> map;
        public final transient ImmutableList2<K> list;

        @SuppressWarnings("unchecked")
        public KeySet(AbstractImmutableMap<K, ?> map, ImmutableList2<?> list) {
            this.map = map;
            this.list = (ImmutableList2<K>) list;
        }

        @Override
        public ImmutableList2<K> createAsList() {
            return list;
        }

        @Override
        public boolean contains(Object object) {
            return map.get(object) != null;
        }

        @Override
        public boolean isPartialView() {
            return true;
        }

        @Override
        public int size() {
            return map.size();
        }
    }
}
