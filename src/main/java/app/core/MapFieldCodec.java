/*
 * Encodes one map entry as a two-field message: the key as field 1 through the entry's left member
 * and the value as field 2 through its right member. encodedSize sums the sizes of exactly the
 * same two fields, so a length prefix computed from it matches what write emits.
 */
package app.core;

import java.io.IOException;

public final class MapFieldCodec<K, V> {

    public static <K, V> void write(CodedWriter writer, KeyValueNode<K, V> entry, K key, V value) throws IOException {
        FieldSet.writeField(writer, entry.left, 1, key);
        FieldSet.writeField(writer, entry.right, 2, value);
    }

    public static <K, V> int encodedSize(KeyValueNode<K, V> entry, K key, V value) {
        return FieldSet.computeFieldSize(entry.left, 1, key) + FieldSet.computeFieldSize(entry.right, 2, value);
    }
}
