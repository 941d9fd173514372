/*
 * Converts AddressNormalizer to and from JSON as a single primitive: serialize wraps asString() in
 * a PrimitiveValue, and deserialize passes the element's text to fromString.
 */
package app.core;

import java.lang.reflect.Type;

public class AddressNormalizerAdapter implements Serializer3<AddressNormalizer>, TypeSerializer<AddressNormalizer> {

    @Override
    public AddressNormalizer deserialize(JsonElement json, Type type, JsonDeserializer context) throws JsonParseFailure {
        String str = json.asText();
        return AddressNormalizer.fromString(str);
    }

    @Override
    public JsonElement serialize(AddressNormalizer value, Type type, AdapterFactory2 context) {
        return new PrimitiveValue(value.asString());
    }
}
