/*
 * Iterates a storage's keyed entries and yields one reused TaggedValue2 that holds each key in
 * count along with its value. A cursor of -1 stands for the storage's null-key entry, which is
 * reported with count 0. The object serves as its own Iterable: iterator() returns this without
 * resetting, so a for-each loop continues from wherever the cursor already is.
 */
package app.core;

import java.util.Iterator;
import java.util.NoSuchElementException;

public class EntryIterator<V> extends ElementIterator2<V> implements Iterable<TaggedValue2<V>>, Iterator<TaggedValue2<V>> {
    /**
     * The same instance is filled and returned by every next() call, so callers must copy its
     * fields before advancing if they need to keep them.
     */
    public TaggedValue2<V> entry = new TaggedValue2<>();

    public EntryIterator(Storage storage) {
        super(storage);
    }

    @Override
    public TaggedValue2<V> next() {
        if (this.hasNextElement) {
            int[] keys = this.source.keys;
            int i = this.cursor;
            if (i == -1) {
                this.entry.count = 0;
                this.entry.value = this.source.nullEntry;
            } else {
                this.entry.count = keys[i];
                this.entry.value = this.source.values[this.cursor];
            }
            // lastReturned is recorded before moveIndex advances the cursor, so it still points at
            // the entry just handed out.
            this.lastReturned = this.cursor;
            moveIndex();
            return this.entry;
        }
        throw new NoSuchElementException();
    }

    @Override
    public boolean hasNext() {
        return this.hasNextElement;
    }

    @Override
    public Iterator<TaggedValue2<V>> iterator() {
        return this;
    }
}
