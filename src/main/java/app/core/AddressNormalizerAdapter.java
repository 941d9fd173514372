package app.core;

import java.lang.reflect.Type;

public class AddressNormalizerAdapter implements TypeDeserializer<AddressNormalizer>, TypeSerializer<AddressNormalizer> {

    @Override
    public AddressNormalizer deserialize(JsonTree json, Type type, DecodeContext context) throws JsonParseFailure {
        String str = json.asText();
        return AddressNormalizer.fromString(str);
    }

    @Override
    public JsonTree serialize(AddressNormalizer value, Type type, EncodeContext context) {
        return new PrimitiveValue(value.asString());
    }
}
