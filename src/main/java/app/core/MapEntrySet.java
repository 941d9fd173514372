/*
 * Exposes a FieldMap as a live Set of its Map.Entry pairs, so clearing, removing or adding through
 * the set changes the map. Iteration comes from SortedEntryIterator and size comes from the map.
 * contains, remove and add judge an entry by looking up its key and comparing the stored value.
 */
package app.core;

import java.util.AbstractSet;
import java.util.Iterator;
import java.util.Map;

public class MapEntrySet extends AbstractSet {

    public final FieldMap map;

    public MapEntrySet(FieldMap map) {
        this.map = map;
    }

    @Override // java.util.AbstractCollection, java.util.Collection, java.util.Set, java.lang.Iterable
    public Iterator iterator() {
        return new SortedEntryIterator(this.map, null);
    }

    @Override // java.util.AbstractCollection, java.util.Collection, java.util.Set
    public int size() {
        return this.map.size();
    }

    @Override // java.util.AbstractCollection, java.util.Collection, java.util.Set
    public boolean contains(Object obj) {
        Map.Entry entry = (Map.Entry) obj;
        Object object = this.map.get(entry.getKey());
        Object value = entry.getValue();
        // Values match by identity or by equals, so two null values count as equal.
        return object == value || (object != null && object.equals(value));
    }

    @Override // java.util.AbstractCollection, java.util.Collection, java.util.Set
    public boolean remove(Object obj) {
        Map.Entry entry = (Map.Entry) obj;
        // An entry whose key is present with a different value is left in place and false is
        // returned.
        if (!contains(entry)) {
            return false;
        }
        this.map.remove(entry.getKey());
        return true;
    }

    @Override // java.util.AbstractCollection, java.util.Collection, java.util.Set
    public void clear() {
        this.map.clear();
    }

    @Override // java.util.AbstractCollection, java.util.Collection, java.util.Set
    public boolean add(Object obj) {
        Map.Entry entry = (Map.Entry) obj;
        if (contains(entry)) {
            return false;
        }
        // The key is cast to Comparable for putSorted, so a key that is not Comparable throws
        // ClassCastException.
        this.map.putSorted((Comparable) entry.getKey(), entry.getValue());
        return true;
    }

    public MapEntrySet(FieldMap map, ConstructorMarker marker) {
        this(map);
    }
}
