package app.core;

/** The entry type of a map field: the declared types of its key (field 1) and its value (field 2). */
public final class MapEntry<K, V> {
    public final FieldType keyType;
    public final FieldType valueType;

    public MapEntry(FieldType keyType, FieldType valueType) {
        this.keyType = keyType;
        this.valueType = valueType;
    }
}
