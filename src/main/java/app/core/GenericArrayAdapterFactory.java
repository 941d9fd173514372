/*
 * Gson-style factory for array types only: generic array types and array classes. It gets an
 * adapter for the component type and wraps it in an ArrayTypeAdapter, together with the
 * component's raw class.
 */
package app.core;

import java.lang.reflect.GenericArrayType;
import java.lang.reflect.Type;

public final class GenericArrayAdapterFactory implements TypeFactory {
  @Override @SuppressWarnings({"unchecked", "rawtypes"})
  public <T> JsonTypeAdapter<T> createAdapter(final JsonCodec gson, final TypeToken<T> typeToken) {
    Type type = typeToken.getType();
    if (!(type instanceof GenericArrayType || (type instanceof Class && ((Class<?>) type).isArray()))) {
      // Null means this factory declines any non-array type.
      return null;
    }

    // Example: for List<String>[] the component is List<String> and its raw type is List.
    Type componentType = GenericTypes.getArrayComponentType(type);
    JsonTypeAdapter<?> componentAdapter = gson.getAdapter(TypeToken.of(componentType));
    return new ArrayTypeAdapter(gson, componentAdapter, GenericTypes.getRawType(componentType));
  }
}
