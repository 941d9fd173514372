/*
 * Defines what a map field handler must supply: Map views over stored map data, switching between
 * mutable and immutable forms, merging two maps, and the serialized size of one entry.
 */
package app.core;

import java.util.Map;

public interface MapSchema {
    Map<?, ?> forMapData(Object mapData);

    KeyValueNode<?, ?> forMapMetadata(Object mapDefaultEntry);

    boolean isImmutable(Object mapData);

    Object toImmutable(Object mapData);

    Object toMutable(Object mapData);

    Map<?, ?> toMapData(Object mapData);

    Object mergeMaps(Object toData, Object fromData);

    int getSerializedSizeOfEntry(int number, Object object1, Object object2);

}
