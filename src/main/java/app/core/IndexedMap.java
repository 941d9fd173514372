package app.core;

/** A {@link KeyValueTable} whose keys and values are iterated by index ({@link KeyIterator}, {@link ValueIterator}). */
public class IndexedMap<K, V> extends KeyValueTable<K, V> {
}
