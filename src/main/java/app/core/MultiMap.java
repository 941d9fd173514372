/*
 * Holds a map from each key to a collection of values, backed by a fresh ArrayHolder for each
 * instance.
 */
package app.core;

import java.util.Collection;
import java.util.Map;

public class MultiMap<K, V>
{
  public Map<K, Collection<V>> map = new ArrayHolder<>(); 
  public MultiMap() { }
}
