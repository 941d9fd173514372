/*
 * Groups cache entries into lists by PacketType. The registry constructor creates an empty list
 * for every type in both maps, then adds each entry's item to the list for its kind. The map
 * constructor adopts the given primary map as it is and starts with an empty secondary map. The
 * getters return the stored list, or an immutable empty list when a type has none.
 */
package app.core;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class TypedListRegistry {
    public final Map<PacketType, List> primaryLists;
    public final Map<PacketType, List> secondaryLists;
    public TypedListRegistry(ConcurrentHashMap<String, CacheEntry2> primaryRegistry,
                      ConcurrentHashMap<String, CacheEntry2> secondaryRegistry) {
        primaryLists = new HashMap<>();
        secondaryLists = new HashMap<>();

        // Every PacketType gets a list in both maps before any entry is added.
        for (PacketType entryType : PacketType.values()) {
            primaryLists.put(entryType, new ArrayList());
            secondaryLists.put(entryType, new ArrayList());
        }

        // Items within each list follow the ConcurrentHashMap's iteration order, not insertion
        // order.
        for (CacheEntry2 entry : primaryRegistry.values()) {
            primaryLists.get(entry.getKind()).add(entry.getItem());
        }
        for (CacheEntry2 entry : secondaryRegistry.values()) {
            secondaryLists.get(entry.getKind()).add(entry.getItem());
        }
    }
    public TypedListRegistry(Map<PacketType, List> primaryLists) {
        this.primaryLists = primaryLists;
        // The secondary map starts with no keys, so getSecondaryList returns the empty fallback
        // until something is added.
        secondaryLists = new HashMap<>();
    }

    public <T> List<T> getPrimaryList(PacketType identifier) {
        // Returns the stored list itself, so a caller can change the registry's contents. The
        // fallback list is immutable.
        return primaryLists.get(identifier) != null ? primaryLists.get(identifier) : Collections.emptyList();
    }

    public <T> List<T> getSecondaryList(PacketType identifier) {
        return secondaryLists.get(identifier) != null ? secondaryLists.get(identifier) : Collections.emptyList();
    }
}
