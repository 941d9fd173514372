/*
 * A sorted map that keeps its smallest keys, up to maxArrayEntries, in a sorted list searched by
 * binary search. Larger keys spill into a TreeMap. An insert below the cap into a full list pushes
 * the list's last entry into the overflow. Removing a list entry pulls the overflow's first entry
 * back, so list keys stay below overflow keys. Both stores start as shared empty collections and
 * are replaced on first write. After makeImmutable, every mutating call throws
 * UnsupportedOperationException.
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

public class SmallSortedMap<K extends Comparable<K>, V> extends AbstractMap<K, V> {
   public final int maxArrayEntries;
   public List<SortedEntry> arrayEntries;
   public Map<K, V> overflow;
   /**
    * Created lazily by entrySet and then reused.
    */
   public volatile EntrySetView entrySetView;
   /**
    * Set only by makeImmutable. This class never clears it.
    */
   public boolean immutable;

   // Accessors for the entry set and its iterator.
   public static Object removeEntryAt(SmallSortedMap map, int index) {
      return map.removeArrayEntry(index);
   }

   public static void ensureMutableOf(SmallSortedMap map) {
      map.ensureMutable();
   }

   public static List getArrayEntries(SmallSortedMap map) {
      return map.arrayEntries;
   }

   public static Map getOverflow(SmallSortedMap map) {
      return map.overflow;
   }

   /**
    * Returns a ReadOnlyMultiMap built with the given cap, typed as a SmallSortedMap.
    */
   public static <FieldDescriptorType extends ProtoField<FieldDescriptorType>> SmallSortedMap<FieldDescriptorType, Object> newFieldDescriptorMap(int maxArrayEntries) {
      return new ReadOnlyMultiMap(maxArrayEntries);
   }

   public static <K extends Comparable<K>, V> SmallSortedMap<K, V> create(int maxArrayEntries) {
      return new SmallSortedMap(maxArrayEntries);
   }

   public SmallSortedMap(int maxArrayEntries) {
      this.maxArrayEntries = maxArrayEntries;
      this.arrayEntries = Collections.emptyList();
      this.overflow = Collections.emptyMap();
   }

   public void makeImmutable() {
      if(!this.immutable) {
         // Only the overflow is wrapped as unmodifiable. Writes through put, remove and clear are
         // blocked by ensureMutable instead.
         this.overflow = this.overflow.isEmpty()?Collections.emptyMap():Collections.unmodifiableMap(this.overflow);
         this.immutable = true;
      }

   }

   public boolean isImmutable() {
      return this.immutable;
   }

   public int getArrayEntryCount() {
      return this.arrayEntries.size();
   }

   public Entry<K, V> getArrayEntry(int index) {
      return (Entry)this.arrayEntries.get(index);
   }

   public int getOverflowCount() {
      return this.overflow.size();
   }

   public Iterable<Entry<K, V>> getOverflowEntries() {
      return this.overflow.isEmpty()? EmptyIterators.iterable():this.overflow.entrySet();
   }

   @Override
   public int size() {
      return this.arrayEntries.size() + this.overflow.size();
   }

   @Override
   public boolean containsKey(Object key) {
      Comparable comparable = (Comparable)key;
      // Keys are cast to Comparable, so a key that is not Comparable throws ClassCastException.
      return this.binarySearch((K) comparable) >= 0 || this.overflow.containsKey(comparable);
   }

   @Override
   public V get(Object key) {
      Comparable comparable = (Comparable)key;
      int index = this.binarySearch((K) comparable);
      return index >= 0?(V) ((SortedEntry)this.arrayEntries.get(index)).getValue():this.overflow.get(comparable);
   }

   @Override
   public V put(K key, V value) {
      this.ensureMutable();
      int index = this.binarySearch(key);
      if(index >= 0) {
         // An existing key in the list keeps its slot and its value is replaced in place.
         return (V) ((SortedEntry)this.arrayEntries.get(index)).setValue(value);
      } else {
         // The list may still be the shared empty list, so a real ArrayList is installed before
         // any insert.
         this.ensureArrayList();
         // Example with a cap of 2. If the list is [a, c] and b is put, the search gives -2, so
         // insertAt is 1. The list is full, so c moves to the overflow and the list becomes [a,
         // b]. Putting d then gives -3, so insertAt is 2, which is not below the cap, and d goes
         // straight to the overflow.
         int insertAt = -(index + 1);
         if(insertAt >= this.maxArrayEntries) {
            return this.ensureOverflowMap().put(key, value);
         } else {
            if(this.arrayEntries.size() == this.maxArrayEntries) {
               SortedEntry last = (SortedEntry)this.arrayEntries.remove(this.maxArrayEntries - 1);
               this.ensureOverflowMap().put((K) last.getKey(), (V) last.getValue());
            }

            this.arrayEntries.add(insertAt, new SortedEntry(this, key, value));
            return null;
         }
      }
   }

   @Override
   public void clear() {
      this.ensureMutable();
      if(!this.arrayEntries.isEmpty()) {
         this.arrayEntries.clear();
      }

      if(!this.overflow.isEmpty()) {
         this.overflow.clear();
      }

   }

   @Override
   public V remove(Object key) {
      this.ensureMutable();
      Comparable comparable = (Comparable)key;
      int index = this.binarySearch((K) comparable);
      if(index >= 0) {
         return this.removeArrayEntry(index);
      } else {
         return this.overflow.isEmpty()?null:this.overflow.remove(comparable);
      }
   }

   private V removeArrayEntry(int index) {
      this.ensureMutable();
      Object value = ((SortedEntry)this.arrayEntries.remove(index)).getValue();
      // The smallest overflow entry is appended to refill the list. This keeps the list full
      // whenever overflow entries exist.
      if(!this.overflow.isEmpty()) {
         Iterator iterator = this.ensureOverflowMap().entrySet().iterator();
         this.arrayEntries.add(new SortedEntry(this, (Entry)iterator.next()));
         iterator.remove();
      }

      return (V) value;
   }

   // Returns the index of the key, or -(insertion point + 1) when it is absent.
   private int binarySearch(K key) {
      // The last key is checked first, so appending in ascending order skips the loop. With 3
      // entries and a larger key, the result is -4, which means insertion point 3.
      int high = this.arrayEntries.size() - 1;
      int low;
      if(high >= 0) {
         int cmp = key.compareTo((K) ((SortedEntry)this.arrayEntries.get(high)).getKey());
         if(cmp > 0) {
            return -(high + 2);
         }

         if(cmp == 0) {
            return high;
         }
      }

      for(low = 0; low <= high; ) {
         int mid = (low + high) / 2;
         int cmp = key.compareTo((K) ((SortedEntry)this.arrayEntries.get(mid)).getKey());
         if(cmp < 0) {
            high = mid - 1;
         } else {
            if(cmp <= 0) {
               return mid;
            }

            low = mid + 1;
         }
      }

      return -(low + 1);
   }

   @Override
   public Set<Entry<K, V>> entrySet() {
      if(this.entrySetView == null) {
         this.entrySetView = new EntrySetView(this, null);
      }

      return this.entrySetView;
   }

   private void ensureMutable() {
      if(this.immutable) {
         throw new UnsupportedOperationException();
      }
   }

   private SortedMap<K, V> ensureOverflowMap() {
      this.ensureMutable();
      // The empty immutable map is replaced with a TreeMap, which is what makes the SortedMap cast
      // valid.
      if(this.overflow.isEmpty() && !(this.overflow instanceof TreeMap)) {
         this.overflow = new TreeMap();
      }

      return (SortedMap)this.overflow;
   }

   private void ensureArrayList() {
      this.ensureMutable();
      if(this.arrayEntries.isEmpty() && !(this.arrayEntries instanceof ArrayList)) {
         // Capacity is preset to the cap, which the list never exceeds.
         this.arrayEntries = new ArrayList(this.maxArrayEntries);
      }

   }

   @Override
   public boolean equals(Object object) {
      // Another SmallSortedMap of the same size with the same list count is compared entry by
      // entry in order, then by overflow. If the list counts differ, entry-set equality is used
      // instead. Any other object falls back to AbstractMap.equals.
      if(this == object) {
         return true;
      } else if(!(object instanceof SmallSortedMap)) {
         return super.equals(object);
      } else {
         SmallSortedMap other = (SmallSortedMap)object;
         int size = this.size();
         if(size != other.size()) {
            return false;
         } else {
            int arrayCount = this.getArrayEntryCount();
            if(arrayCount != other.getArrayEntryCount()) {
               return this.entrySet().equals(other.entrySet());
            } else {
               for(int index = 0; index < arrayCount; ++index) {
                  if(!this.getArrayEntry(index).equals(other.getArrayEntry(index))) {
                     return false;
                  }
               }

               if(arrayCount != size) {
                  return this.overflow.equals(other.overflow);
               } else {
                  return true;
               }
            }
         }
      }
   }

   @Override
   public int hashCode() {
      // Sums the list entries' hashes and adds the overflow's Map.hashCode, which is itself a sum
      // of entry hashes.
      int hash = 0;
      int arrayCount = this.getArrayEntryCount();

      for(int index = 0; index < arrayCount; ++index) {
         hash += ((SortedEntry)this.arrayEntries.get(index)).hashCode();
      }

      if(this.getOverflowCount() > 0) {
         hash += this.overflow.hashCode();
      }

      return hash;
   }

   /**
    * The ReadOnlyMultiMap argument is ignored. Only the cap is used.
    */
   public SmallSortedMap(int maxArrayEntries, ReadOnlyMultiMap subclass) {
      this(maxArrayEntries);
   }
}
