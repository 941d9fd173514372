package app.core;

import java.util.HashMap;

/** Map of values kept by adapters while one object graph is written or read. */
public class ArrayMap3<K, V> extends HashMap<K, V> {
}
