package app.core;

import java.lang.reflect.Type;
import java.util.UUID;

public class UuidAdapter2 implements TypeSerializer<UUID>, Serializer3<UUID> {
  @Override
  public UUID deserialize(ElementNode json, Type typeOfT, DeserializeContext context) throws ElementParseException {
    return UUID.fromString(json.getAsString());
  }
  
  @Override
  public ElementNode serialize(UUID uuid, Type typeOfSrc, AdapterFactory2 context) {
    return new PrimitiveValue(uuid.toString().toUpperCase());
  }
}
