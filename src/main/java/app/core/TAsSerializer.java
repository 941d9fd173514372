package app.core;

import java.lang.reflect.Type;

/** Writes a {@link BeaconType} to the JSON of {@link ServiceRegistry}'s requests as its name and reads it back. */
public class TAsSerializer implements TypeSerializer<BeaconType>, Serializer3<BeaconType> {
    @Override
    public JsonElement serialize(BeaconType src, Type typeOfSrc, AdapterFactory2 context) {
        return new PrimitiveValue(src.name());
    }

    @Override
    public BeaconType deserialize(JsonElement json, Type typeOfT, JsonDeserializer context) throws JsonParseException {
        String name = json.asText();
        for (BeaconType type : BeaconType.values()) {
            if (type.name().equals(name)) {
                return type;
            }
        }
        throw new JsonParseException(name);
    }
}
