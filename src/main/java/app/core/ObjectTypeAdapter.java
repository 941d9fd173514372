/*
 * Converts IdentifierValue to and from a JSON string: deserialize passes the element's string form
 * to IdentifierValue.fromString, and serialize wraps src.toString() in a PrimitiveValue.
 */
package app.core;

import java.lang.reflect.Type;

public class ObjectTypeAdapter implements TypeSerializer<IdentifierValue>, Serializer3<IdentifierValue> {

    @Override
    public IdentifierValue deserialize(JsonElement json, Type typeOfT, JsonDeserializer context) throws JsonParseException {
        return IdentifierValue.fromString(json.getAsString());
    }

    @Override
    public JsonElement serialize(IdentifierValue src, Type typeOfSrc, AdapterFactory2 context) {
        return new PrimitiveValue(src.toString());
    }
}
