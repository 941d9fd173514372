/*
 * Presents a SmallSortedMap as a set of key/value entries without copying it. Size, iteration and
 * clear read or change the map directly, and an entry counts as present only when its key maps to
 * an equal value.
 */
package app.core;

import java.util.AbstractSet;
import java.util.Iterator;
import java.util.Map;

public class EntrySetView extends AbstractSet {
  public final SmallSortedMap map;

  public EntrySetView(SmallSortedMap map) {
    this.map = map;
  }

  public EntrySetView(SmallSortedMap map, AccessMarker marker) {
    this(map);
  }

  @Override
  public boolean add(Object o) {
    return add((Map.Entry) o);
  }

  @Override
  public Iterator iterator() {
    return new SortedMapEntryIterator(this.map);
  }

  @Override
  public int size() {
    return this.map.size();
  }

  @Override
  public boolean contains(Object o) {
    // An argument that is not a Map.Entry throws ClassCastException here; values then match by
    // identity or equals.
    Map.Entry entry = (Map.Entry) o;
    Object existing = map.get(entry.getKey());
    Object value = entry.getValue();
    return existing == value || (existing != null && existing.equals(value));
  }

  public boolean add(Map.Entry entry) {
    if (!contains(entry)) {
      // The key must be Comparable; an entry that is already present leaves the map untouched and
      // returns false.
      map.put((Comparable) entry.getKey(), entry.getValue());
      return true;
    }
    return false;
  }

  @Override
  public boolean remove(Object o) {
    Map.Entry entry = (Map.Entry) o;
    if (contains(entry)) {
      map.remove(entry.getKey());
      return true;
    }
    return false;
  }

  @Override
  public void clear() {
    map.clear();
  }
}
