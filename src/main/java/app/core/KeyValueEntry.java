package app.core;

/** One key and its value, as {@link EntryIterator4} hands them out (the same entry object each time). */
public class KeyValueEntry<K, V> {
    public K key;
    public V value;

    @Override
    public String toString() {
        return key + "=" + value;
    }
}
