package app.core;

import java.lang.reflect.Type;

/** Turns a {@link JsonElement} tree into a value of its type. */
public interface Serializer3<T> {
    T deserialize(JsonElement json, Type typeOfT, JsonDeserializer context) throws JsonParseException;
}
