package app.core;

/**
 * Loads the value for a key and reports it to the listener, at once or later.
 */
public interface ValueLoader<K, V> {
    /** Loaders take the call under this name or as {@link #handle}; each hands it on to the other. */
    default void dispatch(K key, ValueListener<V> listener) {
        handle(key, listener);
    }

    default void handle(K key, ValueListener<V> listener) {
        dispatch(key, listener);
    }

    default void load(K key, ValueListener<V> listener) {
        dispatch(key, listener);
    }
}
