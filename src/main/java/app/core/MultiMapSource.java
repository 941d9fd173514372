/*
 * Declares a view of a multimap as a map from each key to its collection of values.
 */
package app.core;

import java.util.Collection;
import java.util.Map;

public interface MultiMapSource<K, V> {
    Map<K, Collection<V>> asMap();
}
