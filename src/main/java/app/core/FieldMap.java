package app.core;

import java.util.List;
import java.util.Map;

/**
 * The sorted field map under the names that its entry set and iterators use: a {@link SmallSortedMap2}
 * (sorted array entries, then an overflow map) with accessors for its parts.
 */
public class FieldMap<K extends Comparable<K>, V> extends SmallSortedMap2<K, V> {

    public FieldMap(int maxArraySize) {
        super(maxArraySize);
    }

    public static List entryList(FieldMap map) {
        return arrayEntriesOf(map);
    }

    public static Map overflowEntries(FieldMap map) {
        return overflowMapOf(map);
    }

    /** The overflow entries in descending order, for the descending iterator. */
    public static Map entryMap(FieldMap map) {
        return descendingOverflowMapOf(map);
    }

    public static void checkMutable(FieldMap map) {
        checkMutableOf(map);
    }

    public static Object removeEntryAt(FieldMap map, int index) {
        return removeArrayEntryOf(map, index);
    }

    public V putSorted(K key, V value) {
        return putEntry(key, value);
    }
}
