/*
 * Converts StringToken to and from JSON: reading passes the element's text to
 * StringToken.fromString, writing stores token.toString() as a primitive, so both must agree for a
 * round trip.
 */
package app.core;

import java.lang.reflect.Type;

public class StringTokenSerializer implements TypeSerializer<StringToken>, Serializer3<StringToken> {

    @Override
    public StringToken deserialize(JsonElement jsonElement, Type type, JsonDeserializer jsonDeserializationContext) throws ParseFailureException {
        return StringToken.fromString(jsonElement.asText());
    }

    @Override
    public JsonElement serialize(StringToken token, Type type, AdapterFactory2 jsonSerializationContext) {
        return new PrimitiveValue(token.toString());
    }
}
