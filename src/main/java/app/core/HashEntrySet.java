/*
 * Set view of a Table2's entries: size reads the table's size field, iteration goes through
 * HashEntryIterator, and contains, remove and clear act directly on the table, so changes on
 * either side show on the other.
 */
package app.core;

import java.util.AbstractSet;
import java.util.Iterator;
import java.util.Map;

/**
 * Entry set view backed by a {@link Table2}, whose elements are the table's Map.Entries.
 */
public class HashEntrySet extends AbstractSet {
    public final Table2 map;

    public HashEntrySet(Table2 map) {
        this.map = map;
    }

    public int size() {
        return map.size;
    }

    public Iterator iterator() {
        return new HashEntryIterator(this);
    }

    public boolean contains(Object o) {
        if (o instanceof Map.Entry) {
            return map.findEntry((Map.Entry) o) != null;
        } else {
            return false;
        }
    }

    public boolean remove(Object o) {
        // Non-entries and entries that findEntry does not locate give false and leave the table
        // unchanged.
        if (!(o instanceof Map.Entry)) {
            return false;
        }
        Node node = map.findEntry((Map.Entry) o);
        if (node == null) {
            return false;
        }
        map.removeNode(node, true);
        return true;
    }

    public void clear() {
        map.clear();
    }
}
