package app.core;

import java.io.IOException;

public final class MapFieldCodec<K, V> {

    public static <K, V> void write(WireWriter writer, KeyValueNode<K, V> entry, K key, V value) throws IOException {
        FieldCodec.writeField(writer, entry.left, 1, key);
        FieldCodec.writeField(writer, entry.right, 2, value);
    }

    public static <K, V> int encodedSize(KeyValueNode<K, V> entry, K key, V value) {
        return FieldCodec.computeFieldSize(entry.left, 1, key) + FieldCodec.computeFieldSize(entry.right, 2, value);
    }
}
