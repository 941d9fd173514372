package app.core;

/**
 * Loads the value for a key and reports it to the listener, at once or later.
 */
public interface ValueLoader<K, V> {
    void dispatch(K key, ValueListener<V> listener);

    default void load(K key, ValueListener<V> listener) {
        dispatch(key, listener);
    }
}
