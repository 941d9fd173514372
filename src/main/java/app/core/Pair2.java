package app.core;

/**
 * Holds a key and a value together with their field types.
 */
public class Pair2<K, V> {
  public final FieldType keyType;
  public final K key;
  public final FieldType valueType;
  public final V value;

  public Pair2(FieldType keyType, K key, FieldType valueType, V value) {
    this.keyType = keyType;
    this.key = key;
    this.valueType = valueType;
    this.value = value;
  }
}
