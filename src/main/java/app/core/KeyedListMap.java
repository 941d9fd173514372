package app.core;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Listeners kept by key, several under one key, in the order they were added.
 */
public class KeyedListMap<K, V> {
    public final Map<K, List<V>> map = new HashMap<>();

    public synchronized void put(K key, V value) {
        List<V> values = map.get(key);
        if (values == null) {
            values = new ArrayList<>();
            map.put(key, values);
        }
        values.add(value);
    }

    public synchronized void removeKey(K key) {
        map.remove(key);
    }

    public synchronized boolean hasListeners(K key) {
        List<V> values = map.get(key);
        return values != null && !values.isEmpty();
    }

    public synchronized List<V> getListeners(K key) {
        List<V> values = map.get(key);
        return values == null ? Collections.<V>emptyList() : new ArrayList<>(values);
    }
}
