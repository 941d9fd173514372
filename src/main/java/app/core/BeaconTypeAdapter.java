package app.core;

import java.lang.reflect.Type;

/** Writes a {@link BeaconType} to the cloud's JSON as its lower-case name and reads it back. */
public class BeaconTypeAdapter implements TypeSerializer<BeaconType>, Serializer3<BeaconType> {
    @Override
    public JsonElement serialize(BeaconType src, Type typeOfSrc, AdapterFactory2 context) {
        return new PrimitiveValue(src.name().toLowerCase());
    }

    @Override
    public BeaconType deserialize(JsonElement json, Type typeOfT, JsonDeserializer context) throws JsonParseException {
        String name = json.getAsString();
        for (BeaconType type : BeaconType.values()) {
            if (type.name().equalsIgnoreCase(name)) {
                return type;
            }
        }
        return null;
    }
}
