/*
 * Iterable over a SmallSortedMap2 whose iterator() returns a new MapEntryIterator2 over the map on
 * every call. The access argument of the second constructor is ignored.
 */
package app.core;

import java.util.Iterator;

/**
 * {@link java.lang.Iterable} over a {@link app.core.SmallSortedMap2}.
 */
public final class ChildIterable extends BaseIterable {
  public final SmallSortedMap2 map;

  public ChildIterable(SmallSortedMap2 map) {
    super(map, null);
    this.map = map;
  }

  public ChildIterable(SmallSortedMap2 map, AccessMarker access) {
    this(map);
  }

  @Override
  public final Iterator iterator() {
    return new MapEntryIterator2(map, null);
  }
}
