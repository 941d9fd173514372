/*
 * Plain mutable holder pairing a key and a value with two FieldType slots.
 */
package app.core;

public final class KeyValueNode<K, V> {

    public K key;
    public V value;

    public FieldType left;
    public FieldType right;
}
