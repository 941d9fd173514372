package app.core;

/** Map of values kept by adapters while one object graph is written or read. */
public class ArrayMap3<K, V> extends KeyValueTable<K, V> {
}
