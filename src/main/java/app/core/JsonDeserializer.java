/*
 * Contract for building an object of a given reflective Type from a JsonElement.
 */
package app.core;

import java.lang.reflect.Type;

public interface JsonDeserializer {
    <T> T deserialize(JsonElement jsonElement, Type type) throws JsonParseException;
}
