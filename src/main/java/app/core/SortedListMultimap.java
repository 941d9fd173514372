/*
 * Multimap whose constructor passes the empty map and the int on to SerializableMultimap. It
 * exposes one shared empty value set, cast from HashedImmutableSet.EMPTY.
 */
package app.core;

import java.util.Comparator;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;

public class SortedListMultimap<K, V>
    extends SerializableMultimap<K, V>
    implements MultiMapSource<K, V> {

  /**
   * The comparator is accepted but not used.
   */
  public SortedListMultimap(
      AbstractImmutableMap<K, AbstractImmutableSet<V>> emptyMap, int i,
      @NullableDecl Comparator<? super V> valueComparator) {
    super(emptyMap, i);
  }

  /**
   * Empty value set.
   */
  public final transient AbstractImmutableSet<V> emptyValues = (AbstractImmutableSet<V>) HashedImmutableSet.EMPTY;

}
