package app.core;

import java.lang.reflect.Type;

/** Writes an {@link NdefRecordKind} to the cloud's JSON as its lower-case name and reads it back. */
public class NdefRecordKindAdapter implements TypeSerializer<NdefRecordKind>, Serializer3<NdefRecordKind> {
    @Override
    public JsonElement serialize(NdefRecordKind src, Type typeOfSrc, AdapterFactory2 context) {
        return new PrimitiveValue(src.name().toLowerCase());
    }

    @Override
    public NdefRecordKind deserialize(JsonElement json, Type typeOfT, JsonDeserializer context)
            throws JsonParseException {
        String name = json.getAsString();
        for (NdefRecordKind kind : NdefRecordKind.values()) {
            if (kind.name().equalsIgnoreCase(name)) {
                return kind;
            }
        }
        return NdefRecordKind.UNKNOWN;
    }
}
