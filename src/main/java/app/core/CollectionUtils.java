/*
 * Static helpers for building sets, lists and maps sized by element count. Small sizes get the
 * compact androidx ArraySet or ArrayMap, and larger ones get a hash-based set or map; newSet and
 * newMap decide where that cutover falls. The fixed-arity and varargs builders branch on count, so
 * zero or one element reuses the shared Collections empty or singleton objects. Larger inputs are
 * copied into a fresh set or map and wrapped read-only.
 */
package app.core;

import androidx.collection.ArrayMap;
import androidx.collection.ArraySet;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class CollectionUtils {
   /**
    * Treats null the same as an empty collection, so callers need no separate null check.
    */
   public static boolean isNullOrEmpty(Collection<?> collection) {
      boolean empty;
      if (collection == null) {
         empty = true;
      } else {
         empty = collection.isEmpty();
      }

      return empty;
   }

   @Deprecated
   public static <T> List<T> emptyList() {
      return Collections.emptyList();
   }

   @Deprecated
   public static <T> List<T> listOf(T value) {
      return Collections.singletonList(value);
   }

   @Deprecated
   public static <T> List<T> listOfAll(T... values) {
      int length = values.length;
      List<T> result;
      if (length != 0) {
         if (length != 1) {
            // Arrays.asList is backed by the varargs array, so later writes into a caller-supplied
            // array show through this read-only view.
            result = Collections.unmodifiableList(Arrays.asList(values));
         } else {
            result = listOf(values[0]);
         }
      } else {
         result = emptyList();
      }

      return result;
   }

   public static <T> Set<T> newArraySet(int size) {
      // Size zero yields a default ArraySet. Any other size goes through newSet as growable, so up
      // to 128 gives an ArraySet and more gives a HashSet with load factor 0.75.
      return size == 0 ? new ArraySet<T>() : newSet(size, true);
   }

   /**
    * Growable sets switch to HashSet above 128 elements, with load factor 0.75. Fixed sets stay
    * ArraySet up to 256 and then use load factor 1.0, so an initial capacity of size holds size
    * elements before any rehash. Example: size 200 gives a HashSet when growable but an ArraySet
    * when not.
    */
   public static <T> Set<T> newSet(int size, boolean growable) {
      float loadFactor;
      if (growable) {
         loadFactor = 0.75F;
      } else {
         loadFactor = 1.0F;
      }

      int threshold;
      if (growable) {
         threshold = 128;
      } else {
         threshold = 256;
      }

      Set<T> set;
      if (size <= threshold) {
         set = new ArraySet<>(size);
      } else {
         set = new HashSet<>(size, loadFactor);
      }

      return set;
   }

   @Deprecated
   public static <T> Set<T> setOf(T first, T second, T third) {
      // Set semantics drop duplicates, so equal arguments give a result with fewer than three
      // elements.
      Set<T> set = newSet(3, false);
      set.add(first);
      set.add(second);
      set.add(third);
      return Collections.unmodifiableSet(set);
   }

   @Deprecated
   public static <T> Set<T> setOfAll(T... values) {
      int length = values.length;
      Set<T> result;
      if (length != 0) {
         if (length != 1) {
            if (length != 2) {
               if (length != 3) {
                  if (length != 4) {
                     // Five or more values are copied into a fixed-size set; duplicates collapse,
                     // so the result can be smaller than the input array.
                     Set<T> set = newSet(values.length, false);
                     Collections.addAll(set, values);
                     result = Collections.unmodifiableSet(set);
                  } else {
                     T first = values[0];
                     T second = values[1];
                     T third = values[2];
                     T fourth = values[3];
                     Set<T> set = newSet(4, false);
                     set.add(first);
                     set.add(second);
                     set.add(third);
                     set.add(fourth);
                     result = Collections.unmodifiableSet(set);
                  }
               } else {
                  result = setOf(values[0], values[1], values[2]);
               }
            } else {
               T first = values[0];
               T second = values[1];
               Set<T> set = newSet(2, false);
               set.add(first);
               set.add(second);
               result = Collections.unmodifiableSet(set);
            }
         } else {
            result = Collections.singleton(values[0]);
         }
      } else {
         result = Collections.emptySet();
      }

      return result;
   }

   public static <K, V> Map<K, V> mapFromArrays(K[] keys, V[] values) {
      // Keys and values pair up by index, so both arrays must have the same length. Otherwise an
      // IllegalArgumentException is thrown whose message carries both counts.
      if (keys.length == values.length) {
         int index;
         Map<K, V> result;
         if (keys.length != 0) {
            if (keys.length != 1) {
               Map<K, V> map = newMap(keys.length, false);

               for(index = 0; index < keys.length; ++index) {
                  // A repeated key keeps the value from its last position, so keys {a, a} with
                  // values {1, 2} map a to 2.
                  map.put(keys[index], values[index]);
               }

               result = Collections.unmodifiableMap(map);
            } else {
               result = Collections.singletonMap(keys[0], values[0]);
            }
         } else {
            result = Collections.emptyMap();
         }

         return result;
      } else {
         int keyCount = keys.length;
         int valueCount = values.length;
         StringBuilder builder = new StringBuilder(66)
               .append(TextTools.decode("", (short)(SeedState.getSeed() ^ 0xffffbda4), (short)(SeedState.getSeed() ^ 0xffffae51)))
               .append(keyCount);
         short seed = (short)(MessageSeed.get() ^ 0xffff981d);
         int[] codePoints = new int["".length()];
         CodePointIterator iterator = new CodePointIterator("");
         int position = 0;

         while(iterator.hasNext()) {
            int codePoint = iterator.nextCodePoint();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            codePoints[position] = codec.toChar(seed + seed + position + codec.lengthOf(codePoint));
            ++position;
         }

         String message = builder.append(new String(codePoints, 0, position)).append(valueCount).toString();
         throw new IllegalArgumentException(message);
      }
   }

   public static <K, V> Map<K, V> mapOf(K key1, V value1, K key2, V value2, K key3, V value3) {
      Map<K, V> map = newMap(3, false);
      // Puts run in argument order, so a repeated key ends up with its later value.
      map.put(key1, value1);
      map.put(key2, value2);
      map.put(key3, value3);
      return Collections.unmodifiableMap(map);
   }

   public static <K, V> Map<K, V> mapOfSix(K key1, V value1, K key2, V value2, K key3, V value3, K key4, V value4, K key5, V value5, K key6, V value6) {
      Map<K, V> map = newMap(6, false);
      map.put(key1, value1);
      map.put(key2, value2);
      map.put(key3, value3);
      map.put(key4, value4);
      map.put(key5, value5);
      map.put(key6, value6);
      return Collections.unmodifiableMap(map);
   }

   public static <K, V> Map<K, V> newMap(int size, boolean growable) {
      // Up to 256 entries use an ArrayMap; more use a HashMap with load factor 1.0.
      return size <= 256 ? new ArrayMap<K, V>(size) : new HashMap<K, V>(size, 1.0F);
   }
}
