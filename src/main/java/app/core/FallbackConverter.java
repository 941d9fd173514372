package app.core;

import java.util.Map;

/**
 * The map field handling of the generated messages: a map field is a {@link LiteMap}, frozen with its message; its
 * entry type is a {@link MapEntry}.
 */
public final class FallbackConverter implements ValueConverter2 {

    /** The map of a map field, to be changed. */
    @Override
    public Object toSerializable(Object object) {
        return (LiteMap<?, ?>) object;
    }

    /** A new, empty map field. */
    @Override
    public Object fromSerializable(Object value) {
        return LiteMap.empty().mutableCopy();
    }

    /** Whether the map field is frozen. */
    @Override
    public boolean isSupported(Object object) {
        return !((LiteMap<?, ?>) object).isMutable();
    }

    /** Merges the map field {@code two} into {@code one} (copied first if it is frozen); returns the result. */
    @Override
    @SuppressWarnings("unchecked")
    public Object valEquals(Object one, Object two) {
        LiteMap<Object, Object> dest = (LiteMap<Object, Object>) one;
        LiteMap<Object, Object> src = (LiteMap<Object, Object>) two;
        if (!src.isEmpty()) {
            if (!dest.isMutable()) {
                dest = dest.mutableCopy();
            }
            dest.mergeFrom(src);
        }
        return dest;
    }

    /** The encoded size of the map field {@code object} with field number {@code initialHash}, each entry a message. */
    @Override
    public int valHashcode(int initialHash, Object object, Object recursionParent) {
        MapEntry<?, ?> entryType = (MapEntry<?, ?>) recursionParent;
        int size = 0;
        for (Map.Entry<?, ?> entry : ((LiteMap<?, ?>) object).entrySet()) {
            int entrySize = ExtensionValueWriter.elementSize(entryType.keyType, 1, entry.getKey())
                    + ExtensionValueWriter.elementSize(entryType.valueType, 2, entry.getValue());
            size += AbstractWriter.computeTagSize(initialHash) + AbstractWriter.computeUInt32SizeNoTag(entrySize)
                    + entrySize;
        }
        return size;
    }

    @Override
    public MapEntry<?, ?> toTable(Object object) {
        return (MapEntry<?, ?>) object;
    }

    @Override
    public Map<?, ?> toMap(Object object) {
        return (LiteMap<?, ?>) object;
    }

    /** Freezes the map field. */
    @Override
    public Map<?, ?> toUnmodifiableMap(Object object) {
        LiteMap<?, ?> map = (LiteMap<?, ?>) object;
        map.makeImmutable();
        return map;
    }
}
