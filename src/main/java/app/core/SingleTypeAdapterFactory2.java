/*
 * Matches a requested type either exactly against a TypeToken or by assignability to a raw class.
 * For a match it wraps the given serializer and deserializer in a ProtoTypeAdapter; for any other
 * type it returns null.
 */
package app.core;


/**
 * Factory that creates an adapter from a serializer and/or deserializer for a matching type.
 */
public class SingleTypeAdapterFactory2 implements TypeFactory {

  public final TypeToken<?> typeToken;
  public final boolean nullSafe;
  public final Class<?> rawType;
  public final TypeSerializer<?> serializer;
  public final Serializer3<?> deserializer;

  public SingleTypeAdapterFactory2(Object typeAdapter, TypeToken exactType,
      boolean matchRawType, Class hierarchyType, AccessMarker markWildcard) {
    this(typeAdapter, exactType, matchRawType, hierarchyType);
  }

  public SingleTypeAdapterFactory2(Object typeAdapter, TypeToken<?> exactType,
      boolean matchRawType, Class<?> hierarchyType) {
    this.serializer = typeAdapter instanceof TypeSerializer ? (TypeSerializer<?>) typeAdapter : null;
    this.deserializer = typeAdapter instanceof Serializer3 ? (Serializer3<?>) typeAdapter : null;
    // The adapter must implement TypeSerializer, Serializer3 or both; whichever side it lacks
    // stays null.
    Preconditions4.checkArgument(serializer != null || deserializer != null);
    this.typeToken = exactType;
    this.nullSafe = matchRawType;
    this.rawType = hierarchyType;
  }

  @SuppressWarnings("unchecked")
  @Override public <T> JsonTypeAdapter<T> createAdapter(JsonCodec gson, TypeToken<T> type) {
    // With exactType set, a type matches when it is equal, or when matchRawType is set and the
    // token's huW equals the type's UuW. Without exactType, hierarchyType must be non-null, and
    // any subtype of it matches.
    boolean matches = typeToken != null
        ? typeToken.equals(type) || nullSafe && typeToken.huW() == type.UuW()
        : rawType.isAssignableFrom(type.UuW());
    return matches
        ? new ProtoTypeAdapter<T>(
            (TypeSerializer<T>) serializer, (Serializer3<T>) deserializer, gson, type, this, null)
        : null;
  }
}
