/*
 * Turns objects into JSON trees by delegating to the wrapped codec's toJsonTree, with or without
 * an explicit type.
 */
package app.core;

import java.lang.reflect.Type;

public class SerializerAdapter implements AdapterFactory2 {
    public final JsonCodec converter;

    public SerializerAdapter(JsonCodec converter) {
        this.converter = converter;
    }

    @Override
    public JsonElement createAdapter(Object input) {
        return this.converter.toJsonTree(input);
    }

    @Override
    public JsonElement createAdapter(Object input, Type reflectedType) {
        return this.converter.toJsonTree(input, reflectedType);
    }
}
