/*
 * Walks the keys of an ArrayMap3 using cursor state inherited from MapIterator: nextFound says
 * whether a key is pending, and index says where it is. next returns that key, records its slot in
 * lastIndex, then calls advance to locate the following one.
 */
package app.core;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.NoSuchElementException;

public class KeyIterator2<K> extends MapIterator<K, Object>
        implements Iterable<K>, Iterator<K> {

    public KeyIterator2(ArrayMap3<K, ?> storage) {
        super((ArrayMap3<K, Object>)storage);
    }

    @Override
    public boolean hasNext() {
        return this.nextFound;
    }

    @Override
    public K next() {
        if (!this.nextFound) {
            throw new NoSuchElementException();
        }
        K key = this.storage.keys[this.index];
        this.lastIndex = this.index;
        this.advance();
        return key;
    }

    /**
     * Drains the remaining keys, so the iterator is exhausted afterwards; the map size is only the
     * starting capacity.
     */
    public ArrayList<K> toArrayList() {
        ArrayList<K> list = new ArrayList<>(this.storage.size);
        while (this.nextFound) {
            list.add(this.next());
        }
        return list;
    }

    @Override
    public Iterator<K> iterator() {
        // Returns itself, so a for-each loop shares this cursor and can pass over the keys only
        // once.
        return this;
    }
}
