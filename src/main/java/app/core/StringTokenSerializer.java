package app.core;

import java.lang.reflect.Type;

public class StringTokenSerializer implements TypeSerializer<StringToken>, Serializer3<StringToken> {

    @Override
    public StringToken deserialize(JsonTreeElement jsonElement, Type type, DecodeContext jsonDeserializationContext) throws ParseFailureException {
        return StringToken.fromString(jsonElement.asText());
    }

    @Override
    public JsonTreeElement serialize(StringToken token, Type type, AdapterFactory2 jsonSerializationContext) {
        return new PrimitiveValue(token.toString());
    }
}
