/*
 * A LinkedHashMap that can be frozen. clear, put, putAll, remove and addAllChecked call
 * checkMutable first, which throws UnsupportedOperationException once freeze has run. put and
 * putAll also pass every key and value to Checks.checkNotNull. Equality and hashing treat
 * byte-array values by content rather than identity. EMPTY is one shared frozen instance returned
 * by empty(), and mutableCopy gives a fresh copy that starts unfrozen.
 */
package app.core;

import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * A {@link java.util.LinkedHashMap} that rejects changes after calling {@link #freeze()}.
 */
public final class ImmutableLinkedMap<K, V> extends LinkedHashMap<K, V> {

  public static final ImmutableLinkedMap EMPTY;

  static {
    // It is frozen in the static initializer, so every caller of empty() shares one instance that
    // throws on clear, put, putAll and remove.
    EMPTY = new ImmutableLinkedMap();
    EMPTY.freeze();
  }

  @SuppressWarnings("unchecked")
  public static <K, V> ImmutableLinkedMap<K, V> empty() {
    return EMPTY;
  }

  public boolean mutable = true;

  public ImmutableLinkedMap() {

  }

  public ImmutableLinkedMap(Map<K, V> copyFrom) {
    super(copyFrom);
  }

  public final void addAllChecked(ImmutableLinkedMap<K, V> sourceMap) {
    checkMutable();
    // An empty source skips putAll. A non-empty source goes through the overridden putAll, which
    // runs checkMutable again and checks every key and value.
    if(!sourceMap.isEmpty())
      putAll(sourceMap);
  }

  @Override
  public final Set<Map.Entry<K, V>> entrySet () {
    // An empty map returns Collections.emptySet() instead of a live view of its entries.
    if(isEmpty())
      return Collections.emptySet();
    return super.entrySet();
  }

  @Override
  public final void clear() {
    checkMutable();
    super.clear();
  }

  @Override
  public final V put(K key, V object) {
    checkMutable();
    Checks.checkNotNull(key);
    Checks.checkNotNull(object);
    return super.put(key, object);
  }

  @Override
  public final void putAll(Map<? extends K,? extends V> map) {
    checkMutable();
    // All keys and values are checked in a full pass before super.putAll inserts anything.
    for(K key : map.keySet()) {
      Checks.checkNotNull(key);
      Checks.checkNotNull(map.get(key));
    }
    super.putAll(map);
  }

  @Override
  public final V remove(Object key) {
    checkMutable();
    V value = super.remove(key);
    return value;
  }

  @Override
  public final boolean equals(Object o) {
    if(!(o instanceof Map))
      return false;
    Map other = (Map) o;
    if(this == other)
      return true;
    if(this.size() != other.size())
      return false;
    for (final Map.Entry<K, V> entry : this.entrySet()) {
      if(!other.containsKey(entry.getKey())) {
        return false;
      }
      final V thisValue = entry.getValue();
      Object otherValue = other.get(entry.getKey());
      // Arrays.equals compares two byte arrays by content, so arrays holding the same bytes count
      // as equal values even though array equals is identity.
      if(thisValue instanceof byte[]
          && otherValue instanceof byte[]) {
        if(!Arrays.equals((byte[]) thisValue, (byte[]) otherValue))
          return false;
        continue;
      }
      if(!thisValue.equals(otherValue)) {
        return false;
      }

    }
    return true;
  }

  /**
   * This matches the byte-array rule in equals: arrays hash by content through Checks.hashBytes,
   * so maps that compare equal get equal hashes. Keys or values that are Sized throw
   * UnsupportedOperationException.
   */
  public static int hashOf(Object object) {
    if(object instanceof byte[]) {
      return Checks.hashBytes((byte[]) object);
    }
    if(object instanceof Sized) {
      throw new UnsupportedOperationException();
    }
    return object.hashCode();
  }

  @Override
  public final int hashCode() {
    int hc = 0;
    // hash of the map is the sum of the entry hashes, independent of order
    for(Map.Entry<K, V> entry : entrySet()) {
      hc += hashOf(entry.getKey()) ^ hashOf(entry.getValue());
    }
    return hc;
  }

  public final ImmutableLinkedMap<K, V> mutableCopy() {
    ImmutableLinkedMap<K, V> copy =
        isEmpty() ? new ImmutableLinkedMap<K, V>() :
            new ImmutableLinkedMap<K, V>(this);
    return copy;
  }

  public final void freeze() {
    mutable = false;
  }

  public final boolean isMutable() {
    return mutable;
  }

  private final void checkMutable() {
    if(!mutable)
      throw new UnsupportedOperationException();
  }
}
