package app.core;

import java.lang.reflect.Type;

/**
 * JSON adapter for the BinaryId.
 * Stores the value as a string in the JSON.
 */
public class PayloadJsonAdapter implements
        TypeSerializer<BinaryId>, Serializer3<BinaryId> {

    @Override
    public JsonElement serialize(BinaryId src,
                                 Type typeOfSrc, AdapterFactory2 context) {
        return new PrimitiveValue(src.toHexString());
    }

    @Override
    public BinaryId deserialize(JsonElement json,
                                Type typeOfT, JsonDeserializer context) throws JsonParseException {
        return BinaryId.fromHex(json.getAsString());
    }
}
