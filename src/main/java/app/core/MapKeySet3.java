/*
 * Live set of the keys of a Table2. Size, membership, removal and clearing all act directly on the
 * underlying table.
 */
package app.core;

import java.util.AbstractSet;
import java.util.Iterator;

public final class MapKeySet3 extends AbstractSet {

    public final Table2 map;

    public MapKeySet3(Table2 base) {
        map = base;
    }

    @Override
    public int size() {
        return map.size;
    }

    @Override
    public Iterator iterator() {
        return new EntryIterator5(this);
    }

    @Override
    public boolean contains(Object obj) {
        return map.containsKey(obj);
    }

    @Override
    public boolean remove(Object object) {
        // Returns true only when the table actually held the key and removed its entry.
        Node node = map.removeEntry(object);
        return node != null;
    }

    @Override
    public void clear() {
        map.clear();
    }
}
