/*
 * Holds an integer-to-integer map, keeping the caller's map reference as given.
 */
package app.core;

import java.util.Map;

public final class IndexMap {
    public final Map<Integer, Integer> indexMap;

    public IndexMap(Map<Integer, Integer> map) {
        this.indexMap = map;
    }
}
