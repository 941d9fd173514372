/*
 * Turns the inherited key-to-collection map into an immutable set multimap. Each key's collection
 * either is reused as an immutable set or is rebuilt by removing duplicates through an
 * open-addressing hash table. Keys whose sets end up empty are dropped, and the rest are appended
 * as alternating key and value slots in an ArrayMap2. That flat table then becomes a
 * RegularImmutableMap, wrapped with the total value count. An empty map returns the shared
 * EmptySetMultimap.
 */
package app.core;

import java.util.Arrays;
import java.util.Collection;
import java.util.Map;
import java.util.SortedSet;

/**
 * Builds an immutable set multimap from the collected entries. Each key's values are copied into
 * an immutable set without duplicates; keys without values are left out.
 *
 * @param <K> Type of keys in the multimap
 * @param <V> Type of values in the multimap
 */
public final class ImmutableMultimapBuilder<K, V> extends MultiMap<K, V> {

  @SuppressWarnings("unchecked")
  public final SortedListMultimap<K, V> build() {
    Collection<Map.Entry<K, Collection<V>>> entries = map.entrySet();
    if (entries.isEmpty()) {
      return (SortedListMultimap<K, V>) EmptySetMultimap.INSTANCE;
    }

    int size = entries.size();
    // The entry count is only a capacity hint; each key goes at slot 2i and its set at slot 2i+1.
    ArrayMap2<K, AbstractImmutableSet<V>> indexedEntries = new ArrayMap2<>(size);

    // Sums set sizes after duplicates are removed, so it counts distinct values per key.
    int valueCount = 0;
    for (Map.Entry<K, Collection<V>> entry : entries) {
      K key = entry.getKey();
      Collection<V> collection = entry.getValue();

      AbstractImmutableSet<V> valueCollection;
      // An unsorted immutable set is reused unless it is only a view of a larger one.
      if (!(collection instanceof AbstractImmutableSet)
          || collection instanceof SortedSet
          || (valueCollection = (AbstractImmutableSet<V>) collection).isPartialView()) {
        // Copy the elements to an array just to strip out duplicates.
        Object[] array = collection.toArray();
        // The loop repeats with a smaller count when the table turns out oversized, and stops once
        // a set is chosen.
        int count = array.length;
        while (true) {
          if (count == 0) {
            valueCollection = (AbstractImmutableSet<V>) HashedImmutableSet.EMPTY;
            break;
          }
          if (count == 1) {
            Object onlyElement = array[0];
            valueCollection = new SingletonSet<V>((V) onlyElement);
            break;
          }
          int tableSize = AbstractImmutableSet.chooseTableSize(count);
          Object[] table = new Object[tableSize];
          int mask = tableSize - 1;
          int uniqueCount = 0;
          int hashCode = 0;
          // Uses linear probing from the smeared hash. An empty slot means a new element, which is
          // compacted to the front of the array and added to the set hash. An equal element means
          // a duplicate, which is dropped. A null element is rejected with its index. For example,
          // [a, b, a] becomes [a, b, null] with uniqueCount 2 and hashCode hash(a) + hash(b).
          for (int i = 0; i < count; i++) {
            Object element = NullChecks.requireNonNullIndex(array[i], i);
            int hash = element.hashCode();
            for (int probe = HashUtil.smear(hash); ; probe++) {
              int index = probe & mask;
              Object existing = table[index];
              if (existing == null) {
                array[uniqueCount] = element;
                table[index] = element;
                hashCode += hash;
                uniqueCount++;
                break;
              } else if (existing.equals(element)) {
                break;
              }
            }
          }
          // Clears the tail so the array keeps no stale references past the unique prefix.
          Arrays.fill(array, uniqueCount, count, null);
          if (uniqueCount == 1) {
            valueCollection = new SingletonSet<V>((V) array[0], hashCode);
            break;
          }
          // Duplicates left the table too large: build again from the unique elements.
          if (AbstractImmutableSet.chooseTableSize(uniqueCount) < tableSize / 2) {
            count = uniqueCount;
            continue;
          }
          int arrayLength = array.length;
          // Trims the array when fewer than three quarters of its slots are used. With length 8
          // the limit is 6, so 5 unique elements are copied to length 5, while 6 keep the original
          // array.
          if (uniqueCount < (arrayLength >> 1) + (arrayLength >> 2)) {
            array = Arrays.copyOf(array, uniqueCount);
          }
          valueCollection = new HashedImmutableSet<V>(array, hashCode, table, mask, uniqueCount);
          break;
        }
      }

      // Skip keys without values
      if (valueCollection.isEmpty()) {
        continue;
      }

      // Each entry needs two slots. Growth takes length × 1.5 + 1, or the next power of two at or
      // above minCapacity if that is still short. For example, length 4 with 2 entries needs 6 and
      // grows to 7. Overflow to a negative value is capped at Integer.MAX_VALUE.
      int minCapacity = (indexedEntries.size + 1) << 1;
      if (minCapacity > indexedEntries.table.length) {
        Object[] table = indexedEntries.table;
        int length = indexedEntries.table.length;
        if (minCapacity < 0) {
          throw new AssertionError(AppUtils.decodeString("", (short) (KeySource.key() ^ 0xffff9f67)));
        }
        int newCapacity = length + (length >> 1) + 1;
        if (newCapacity < minCapacity) {
          newCapacity = Integer.highestOneBit(minCapacity - 1) << 1;
        }
        if (newCapacity < 0) {
          newCapacity = Integer.MAX_VALUE;
        }
        indexedEntries.table = Arrays.copyOf(table, newCapacity);
        // Cleared after a fresh copy and set to true once all entries are written, before the
        // table is passed to RegularImmutableMap.create.
        indexedEntries.modified = false;
      }
      // Rejects a null key or set before writing either slot.
      EntryChecks.checkEntryNotNull(key, valueCollection);
      indexedEntries.table[2 * indexedEntries.size] = key;
      indexedEntries.table[2 * indexedEntries.size + 1] = valueCollection;
      indexedEntries.size++;
      valueCount += valueCollection.size();
    }

    indexedEntries.modified = true;
    // The table may be longer than needed; only the first 2 × size slots hold entries.
    RegularImmutableMap<K, AbstractImmutableSet<V>> indexedImmutableMap = RegularImmutableMap.create(indexedEntries.size, indexedEntries.table);
    return new SortedListMultimap<K, V>(indexedImmutableMap, valueCount, null);
  }
}
