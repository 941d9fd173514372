/*
 * Map entry owned by a SmallSortedMap and ordered by its key. Its equals and hashCode follow the
 * Map.Entry contract, so it equals any entry with equal key and value. setValue asks the owner to
 * check mutability before it changes anything.
 */
package app.core;

import java.util.Map;

public class SortedEntry implements Map.Entry<Comparable, Object>, Comparable<SortedEntry> {
    public final SmallSortedMap owner;
    public final Comparable key;
    public Object value;

    public SortedEntry(SmallSortedMap owner, java.util.Map.Entry copy) {
        // The key is cast to Comparable, so a non-comparable key throws ClassCastException here.
        this(owner, (Comparable) copy.getKey(), copy.getValue());
    }

    public SortedEntry(SmallSortedMap owner, Comparable key, Object value) {
        this.owner = owner;
        this.key = key;
        this.value = value;
    }

    public Comparable getKey() {
        return key;
    }

    public Object getValue() {
        return value;
    }

    @SuppressWarnings("unchecked")
    public int compareTo(SortedEntry other) {
        // Raw comparison: keys of incompatible types throw ClassCastException, and a null key
        // throws NullPointerException.
        return getKey().compareTo(other.getKey());
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof Map.Entry)) {
            return false;
        }
        Map.Entry<?, ?> e = (Map.Entry<?, ?>) o;
        // Accepts any Map.Entry implementation; null keys and values match only nulls.
        return objectsEqual(key, e.getKey()) &&
                objectsEqual(value, e.getValue());
    }

    private boolean objectsEqual(Object o1, Object o2) {
        return o1 == null ? o2 == null : o1.equals(o2);
    }

    @Override
    public int hashCode() {
        // XOR of the key and value hashes with null as 0, as Map.Entry requires, so equal entries
        // from other maps hash alike.
        return (key == null ? 0 : key.hashCode()) ^
                (value == null ? 0 : value.hashCode());
    }

    @Override
    public String toString() {
        // Produces the key, then a separator built at runtime from seeded keys, then the value.
        StringBuilder builder = new StringBuilder().append(key);
        short key1 = (short) (SeedStore.getSeed() ^ 0x4b9c);
        short key2 = (short) (SeedStore.getSeed() ^ 0x1724);
        int[] codePoints = new int["".length()];
        CodePointIterator iterator = new CodePointIterator("");
        int index = 0;
        while (iterator.hasNext()) {
            int codePoint = iterator.next();
            CharShifter shifter = CharShifter.forCodePoint(codePoint);
            int offset = shifter.toIndex(codePoint);
            short[] table = KeyTable.VALUES;
            codePoints[index] = shifter.fromIndex((table[index % table.length] ^ key1 + key1 + index * key2) + offset);
            index++;
        }
        return builder.append(new String(codePoints, 0, index)).append(value).toString();
    }

    public Object setValue(Object newValue) {
        // The check runs before the assignment, so any exception it throws leaves the old value in
        // place.
        SmallSortedMap.ensureMutableOf(owner);
        final Object oldValue = this.value;
        this.value = newValue;
        return oldValue;
    }
}
