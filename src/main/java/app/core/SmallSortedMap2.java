/*
 * Sorted map that keeps up to fixedSize entries in an ascending ArrayList and puts every larger
 * key into a TreeMap. Every key in overflowMap is greater than every key in arrayEntries:
 * inserting into a full array pushes its last entry into the overflow, and removing from the array
 * pulls the smallest overflow entry back. Both stores start as shared empty collections and are
 * replaced by real ones on the first write. Lookups search the array first and then the overflow,
 * and after makeImmutable, put, remove and clear throw UnsupportedOperationException.
 */
package app.core;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.SortedMap;
import java.util.TreeMap;

public class SmallSortedMap2<K extends Comparable<K>, V> extends AbstractMap {
    /**
     * Entries sorted ascending by key, at most fixedSize of them; this starts as an immutable
     * empty list and becomes an ArrayList on the first insert.
     */
    public List<SafeMapEntry> arrayEntries;
    /**
     * Created on the first descendingEntrySet call and reused afterwards.
     */
    public volatile ChildIterable entrySetView;
    /**
     * Capacity of the array part; a key whose insertion point would reach this value goes to the
     * overflow map.
     */
    public final int fixedSize;
    public boolean immutable;
    /**
     * Holds keys above all array keys; it stays an empty placeholder until ensureOverflowMap
     * installs a TreeMap.
     */
    public Map<K, V> overflowMap;
    public volatile BaseIterable readOnlyEntrySet;
    /**
     * Descending view of the same TreeMap, so it follows the overflow map's contents without
     * separate updates.
     */
    public Map<K, V> descendingOverflowMap;

    /**
     * Returns the UnmodifiableExtensionSet subclass with an array capacity of i.
     */
    public static <FieldDescriptorType extends MessageType<FieldDescriptorType>> SmallSortedMap2<FieldDescriptorType, Object> newFieldMap(int i) {
        return new UnmodifiableExtensionSet(i);
    }

    /**
     * The marker argument is ignored; only the size is passed on.
     */
    public SmallSortedMap2(int maxArraySize, UnmodifiableExtensionSet marker) {
        this(maxArraySize);
    }

    public SmallSortedMap2(int i) {
        this.fixedSize = i;
        this.arrayEntries = Collections.emptyList();
        this.overflowMap = Collections.emptyMap();
        this.descendingOverflowMap = Collections.emptyMap();
    }

    /**
     * Only the overflow maps are wrapped in unmodifiable views; writes through this class are
     * refused by checkMutable. A second call does nothing.
     */
    public void makeImmutable() {
        if (!this.immutable) {
            this.overflowMap = this.overflowMap.isEmpty() ? Collections.emptyMap() : Collections.unmodifiableMap(this.overflowMap);
            this.descendingOverflowMap = this.descendingOverflowMap.isEmpty() ? Collections.emptyMap() : Collections.unmodifiableMap(this.descendingOverflowMap);
            this.immutable = true;
        }
    }

    public final boolean isImmutable() {
        return this.immutable;
    }

    public final int getArrayEntryCount() {
        return this.arrayEntries.size();
    }

    public final Map.Entry<K, V> getArrayEntry(int index) {
        return this.arrayEntries.get(index);
    }

    /**
     * Overflow entries in key order, or a shared empty iterable when there are none.
     */
    public final Iterable<Map.Entry<K, V>> getIterable() {
        return this.overflowMap.isEmpty() ? Empty2.emptyIterable() : this.overflowMap.entrySet();
    }

    /**
     * Created on the first call and reused afterwards.
     */
    public final Set<Map.Entry<K, V>> descendingEntrySet() {
        if (this.entrySetView == null) {
            this.entrySetView = new ChildIterable(this, null);
        }
        return this.entrySetView;
    }

    @Override
    public int size() {
        return this.arrayEntries.size() + this.overflowMap.size();
    }

    @Override
    public boolean containsKey(Object o) {
        // The cast rejects keys that are not Comparable with ClassCastException; the array is
        // searched first, then the overflow.
        Comparable key = (Comparable) o;
        return findArrayIndex((K) key) >= 0 || this.overflowMap.containsKey(key);
    }

    @Override
    public V get(Object o) {
        Comparable key = (Comparable) o;
        int index = findArrayIndex((K) key);
        if (index >= 0) {
            return (V) this.arrayEntries.get(index).getValue();
        }
        return this.overflowMap.get(key);
    }

    @Override
    public Object put(Object k, Object value) {
        return putEntry((K) (Comparable) k, (V) value);
    }

    @Override
    public V remove(Object o) {
        checkMutable();
        Comparable key = (Comparable) o;
        int index = findArrayIndex((K) key);
        if (index >= 0) {
            // Removing from the array refills its last slot from the overflow, so the array stays
            // full while overflow entries remain.
            return removeArrayEntryAt(index);
        }
        // An empty overflow is skipped without a lookup.
        if (this.overflowMap.isEmpty()) {
            return null;
        }
        return this.overflowMap.remove(key);
    }

    @Override
    public void clear() {
        checkMutable();
        if (!this.arrayEntries.isEmpty()) {
            this.arrayEntries.clear();
        }
        if (!this.overflowMap.isEmpty()) {
            // Clearing the TreeMap also empties its descending view, because that view is backed
            // by the same map.
            this.overflowMap.clear();
        }
    }

    @Override
    public Set<Map.Entry<K, V>> entrySet() {
        // Created on the first call and reused afterwards.
        if (this.readOnlyEntrySet == null) {
            this.readOnlyEntrySet = new BaseIterable(this, null);
        }
        return this.readOnlyEntrySet;
    }

    /**
     * Checks the same object first, then sizes. With equal array counts, entries are compared
     * position by position, which follows key order, and the overflow maps are compared only if
     * any exist. Different array counts fall back to comparing the full entry sets, and maps of
     * other types use AbstractMap's comparison.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof SmallSortedMap2)) {
            return super.equals(o);
        }
        SmallSortedMap2<?, ?> other = (SmallSortedMap2) o;
        int size = size();
        if (size != other.size()) {
            return false;
        }
        int arrayCount = getArrayEntryCount();
        if (arrayCount != other.getArrayEntryCount()) {
            return entrySet().equals(other.entrySet());
        }
        for (int i = 0; i < arrayCount; i++) {
            if (!getArrayEntry(i).equals(other.getArrayEntry(i))) {
                return false;
            }
        }
        // An array count below size means that overflow entries exist.
        if (arrayCount != size) {
            return this.overflowMap.equals(other.overflowMap);
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Adds the hashes of the array entries, then the overflow map's hash, which for a TreeMap
        // is itself the sum of its entries' hashes.
        int arrayCount = getArrayEntryCount();
        int hash = 0;
        for (int i = 0; i < arrayCount; i++) {
            hash += this.arrayEntries.get(i).hashCode();
        }
        return this.overflowMap.size() > 0 ? hash + this.overflowMap.hashCode() : hash;
    }

    /**
     * An existing array key has its value replaced in place and the old value returned; otherwise
     * the negative index encodes the insertion point.
     */
    public final V putEntry(K k, V v) {
        checkMutable();
        int idx = findArrayIndex(k);
        if (idx >= 0) {
            return (V) this.arrayEntries.get(idx).setValue(v);
        }
        checkMutable();
        // The first insert swaps the immutable empty placeholder for an ArrayList sized to
        // fixedSize.
        if (this.arrayEntries.isEmpty() && !(this.arrayEntries instanceof ArrayList)) {
            this.arrayEntries = new ArrayList(this.fixedSize);
        }
        // With keys [2, 5, 9] and fixedSize 3, putting 7 gives index -3, so the insertion point is
        // 2: the full array sends 9 to the overflow and becomes [2, 5, 7]. Putting 12 then gives
        // insertion point 3, equal to fixedSize, so 12 goes straight to the overflow.
        int insertionPoint = -(idx + 1);
        // Keys already in the overflow also land here, because they sort past a full array, and
        // TreeMap.put replaces their value.
        if (insertionPoint >= this.fixedSize) {
            return ensureOverflowMap().put(k, v);
        }
        if (this.arrayEntries.size() == this.fixedSize) {
            SafeMapEntry lastEntry = this.arrayEntries.remove(this.fixedSize - 1);
            ensureOverflowMap().put((K) lastEntry.getKey(), (V) lastEntry.getValue());
        }
        this.arrayEntries.add(insertionPoint, new SafeMapEntry(this, k, v));
        return null;
    }

    /**
     * Returns the index of k, or -(insertionPoint + 1) when k is absent. The last key is checked
     * first so that ascending inserts cost one comparison: with keys [2, 5, 9], k = 12 returns -(2
     * + 2) = -4. Otherwise a binary search runs: k = 7 narrows to left = 2 and returns -3.
     */
    private final int findArrayIndex(K k) {
        int left = 0;
        int right = this.arrayEntries.size() - 1;
        if (right >= 0) {
            int last = k.compareTo((K) this.arrayEntries.get(right).getKey());
            if (last > 0) {
                return -(right + 2);
            }
            if (last == 0) {
                return right;
            }
        }
        while (left <= right) {
            int mid = (left + right) / 2;
            int cmp = k.compareTo((K) this.arrayEntries.get(mid).getKey());
            if (cmp < 0) {
                right = mid - 1;
            } else if (cmp > 0) {
                left = mid + 1;
            } else {
                return mid;
            }
        }
        return -(left + 1);
    }

    private final void checkMutable() {
        if (this.immutable) {
            throw new UnsupportedOperationException();
        }
    }

    /**
     * The overflow's first entry has its smallest key, so it belongs at the end of the array, and
     * moving it keeps every overflow key above every array key.
     */
    private final V removeArrayEntryAt(int i) {
        checkMutable();
        V result = (V) this.arrayEntries.remove(i).getValue();
        if (!this.overflowMap.isEmpty()) {
            Iterator<Map.Entry<K, V>> iter = ensureOverflowMap().entrySet().iterator();
            this.arrayEntries.add(new SafeMapEntry(this, iter.next()));
            iter.remove();
            return result;
        }
        return result;
    }

    private final SortedMap<K, V> ensureOverflowMap() {
        checkMutable();
        // Installs a TreeMap on first use and takes its descending view once, so both fields track
        // the same entries afterwards; only an empty map can still be the placeholder.
        if (this.overflowMap.isEmpty() && !(this.overflowMap instanceof TreeMap)) {
            TreeMap treeMap = new TreeMap();
            this.overflowMap = treeMap;
            this.descendingOverflowMap = treeMap.descendingMap();
        }
        return (SortedMap) this.overflowMap;
    }

    /**
     * These return the live internal collections, so changes made through them show in this map.
     */
    public static List arrayEntriesOf(SmallSortedMap2 map) {
        return map.arrayEntries;
    }

    public static Map overflowMapOf(SmallSortedMap2 map) {
        return map.overflowMap;
    }

    public static Map descendingOverflowMapOf(SmallSortedMap2 map) {
        return map.descendingOverflowMap;
    }

    /**
     * Removes at index i with the same refill from the overflow that remove performs.
     */
    public static Object removeArrayEntryOf(SmallSortedMap2 map, int i) {
        return map.removeArrayEntryAt(i);
    }

    public static void checkMutableOf(SmallSortedMap2 map) {
        map.checkMutable();
    }

    // The names under which the entries and iterators reach the parts above.
    public static void checkMutableForStatic(SmallSortedMap2 map) {
        map.checkMutable();
    }

    public static List getArrayEntries(SmallSortedMap2 map) {
        return map.arrayEntries;
    }

    public static List getEntryList(SmallSortedMap2 map) {
        return map.arrayEntries;
    }

    public static Map getOverflowMap(SmallSortedMap2 map) {
        return map.overflowMap;
    }

    /** The overflow entries in descending key order, for the descending iterator. */
    public static Map getOverflowEntries(SmallSortedMap2 map) {
        return map.descendingOverflowMap;
    }

    public static Object removeArrayEntry(SmallSortedMap2 map, int i) {
        return map.removeArrayEntryAt(i);
    }
}
