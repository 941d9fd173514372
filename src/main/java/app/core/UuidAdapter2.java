/*
 * Converts UUIDs to and from JSON strings: reading parses the element's string, and writing emits
 * the standard form in upper case.
 */
package app.core;

import java.lang.reflect.Type;
import java.util.UUID;

public class UuidAdapter2 implements TypeSerializer<UUID>, Serializer3<UUID> {
  @Override
  public UUID deserialize(JsonElement json, Type typeOfT, JsonDeserializer context) throws ElementParseException {
    // UUID.fromString throws IllegalArgumentException on a malformed string; nothing here wraps it
    // in ElementParseException.
    return UUID.fromString(json.getAsString());
  }
  
  @Override
  public JsonElement serialize(UUID uuid, Type typeOfSrc, AdapterFactory2 context) {
    return new PrimitiveValue(uuid.toString().toUpperCase());
  }
}
