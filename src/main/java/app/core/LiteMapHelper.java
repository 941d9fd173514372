/*
 * Map schema over ImmutableLinkedMap. It casts map fields, reports and applies their frozen state,
 * and merges source entries into a destination. The destination is copied first when it is frozen,
 * so callers must use the returned map.
 */
package app.core;

import java.util.Iterator;
import java.util.Map;

/** Map field schema backed by {@link ImmutableLinkedMap}. */
public final class LiteMapHelper implements MapSchema {

  @Override
  public final Map<?, ?> toMapData(Object mapField) {
    return (ImmutableLinkedMap<?, ?>) mapField;
  }

  @Override
  public final KeyValueNode<?, ?> forMapMetadata(Object mapField) {
    MapFieldCodec<?, ?> metadata = (MapFieldCodec<?, ?>) mapField;
    throw new NoSuchMethodError();
  }

  @Override
  public final Map<?, ?> forMapData(Object mapField) {
    return (ImmutableLinkedMap<?, ?>) mapField;
  }

  @Override
  public final boolean isImmutable(Object mapField) {
    // A map counts as immutable exactly when it is not mutable, that is, after freeze.
    return !((ImmutableLinkedMap<?, ?>) mapField).isMutable();
  }

  @Override
  public final Object toImmutable(Object mapField) {
    ((ImmutableLinkedMap<?,?>) mapField).freeze();
    return mapField;
  }

  @Override
  public final Object toMutable(Object mapField) {
    // The argument is not used; the result is always a new, empty, mutable map.
    return ImmutableLinkedMap.empty().mutableCopy();
  }

  @SuppressWarnings("unchecked")
  @Override
  public final Object mergeMaps(Object destMap, Object srcMap) {
    ImmutableLinkedMap<Object, Object> destAsLiteMap = (ImmutableLinkedMap<Object, Object>) destMap;
    ImmutableLinkedMap<Object, Object> srcAsLiteMap = (ImmutableLinkedMap<Object, Object>) srcMap;
    // An empty source leaves the destination untouched and returns it as is, even when it is
    // frozen.
    if (!srcAsLiteMap.isEmpty()) {
      if (!destAsLiteMap.isMutable()) {
        // A frozen destination is replaced by a mutable copy, so the caller must keep the return
        // value.
        destAsLiteMap = destAsLiteMap.mutableCopy();
      }
      destAsLiteMap.addAllChecked(srcAsLiteMap);
    }
    return destAsLiteMap;
  }

  @Override
  public final int getSerializedSizeOfEntry(int number, Object mapField, Object entryTypeInfo) {
    ImmutableLinkedMap<?, ?> m = (ImmutableLinkedMap<?, ?>) mapField;
    MapFieldCodec<?, ?> metadata = (MapFieldCodec<?, ?>) entryTypeInfo;
    // An empty map contributes no bytes.
    if (m.isEmpty()) {
      return 0;
    }
    Iterator<? extends Map.Entry<?, ?>> iterator = m.entrySet().iterator();
    if (iterator.hasNext()) {
      Map.Entry<?, ?> entry = iterator.next();
      entry.getKey();
      entry.getValue();
      throw new NoSuchMethodError();
    }
    return 0;
  }
}
