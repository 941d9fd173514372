/*
 * Walks the key-value table held by the base iterator and yields, for each occupied step, one
 * shared entry filled with the key and value at the current index. iterator() returns the same
 * object, so a second for-each continues from where the first stopped instead of restarting.
 */
package app.core;

import java.util.Iterator;
import java.util.NoSuchElementException;

public class EntryIterator4<K, V> extends KeyIterator3<K, V> implements Iterable<KeyValueEntry<K, V>>, Iterator<KeyValueEntry<K, V>> {
    /**
     * A single entry object is refilled by every next call, so callers must copy key and value
     * before advancing if they keep them.
     */
    public KeyValueEntry<K, V> entry = new KeyValueEntry<>();

    public EntryIterator4(KeyValueTable<K, V> table) {
        super(table);
    }

    @Override
    public KeyValueEntry<K, V> next() {
        if (this.hasNext) {
            K[] keys = this.table.keys;
            int index = this.nextIndex;
            this.entry.key = keys[index];
            this.entry.value = this.table.values[this.nextIndex];
            // lastIndex records the slot just returned before advance moves nextIndex and hasNext
            // on.
            this.lastIndex = this.nextIndex;
            this.advance();
            return this.entry;
        } else {
            throw new NoSuchElementException();
        }
    }

    @Override
    public boolean hasNext() {
        return this.hasNext;
    }

    @Override
    public Iterator<KeyValueEntry<K, V>> iterator() {
        return this;
    }
}
