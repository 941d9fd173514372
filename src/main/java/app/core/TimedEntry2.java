/*
 * Mutable holder for a key and payload, with a timestamp stored both as a nullable Long and a
 * long.
 */
package app.core;

public class TimedEntry2<K, V> {
    public K key;
    public V payload;
    public Long boxedTimestamp;
    public long timestamp;
}
