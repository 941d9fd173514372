/*
 * Wraps a JsonCodec so that it can serve as a JsonDeserializer, passing each element and target
 * type to fromJsonTree and returning its result.
 */
package app.core;

import java.lang.reflect.Type;

public class DeserializerAdapter implements JsonDeserializer {
    public final JsonCodec delegate;

    public DeserializerAdapter(JsonCodec delegate) {
        this.delegate = delegate;
    }

    @Override
    public <T> T deserialize(JsonElement element, Type type) throws JsonReadException {
        return this.delegate.fromJsonTree(element, type);
    }
}
