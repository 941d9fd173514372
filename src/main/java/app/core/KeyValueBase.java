package app.core;

/** Base of the map classes of the collection helpers. */
public abstract class KeyValueBase<K, V> extends java.util.AbstractMap<K, V> {
}
