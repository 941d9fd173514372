package app.core;

/**
 * A store of values under keys.
 */
public interface KeyedStore<K, V> {
    boolean containsKey(Object key);
}
