/*
 * Iterates the keys of an IndexedMap using cursor state inherited from KeyIterator3, and returns
 * itself from iterator so it can drive one for-each loop.
 */
package app.core;

import java.util.ArrayList;
import java.util.Iterator;

public class KeyIterator<K> extends KeyIterator3<K, Object> implements Iterable<K>, Iterator<K> {
    public KeyIterator(IndexedMap<K, ?> map) {
        super((IndexedMap<K, Object>) map);
    }

    @Override
    public boolean hasNext() {
        return hasNext;
    }

    @Override
    public K next() {
        K key = table.keys[nextIndex];
        lastIndex = nextIndex;
        advance();
        return key;
    }

    public ArrayList<K> toList() {
        // Collects only the keys not yet returned; the map size just presizes the list.
        ArrayList<K> list = new ArrayList<>(table.size);
        while (hasNext) {
            list.add(next());
        }
        return list;
    }

    @Override
    public Iterator<K> iterator() {
        return this;
    }
}
