/*
 * Iterates the values of an IndexedMap using MapIterator's cursor. nextFound says whether a value
 * waits at index, and next returns it, records lastIndex and calls advance to find the following
 * one. iterator() returns this same object, so a second for-each over one instance sees it already
 * exhausted.
 */
package app.core;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.NoSuchElementException;

public class ValueIterator<V> extends MapIterator<Object, V> implements Iterable<V>, Iterator<V> {
    public ValueIterator(IndexedMap<?, V> map) {
        super((IndexedMap<Object, V>) map);
    }

    @Override
    public boolean hasNext() {
        return this.nextFound;
    }

    @Override
    public V next() {
        if (this.nextFound) {
            // lastIndex is set before advance moves index, so it points at the value just
            // returned.
            V obj = super.storage.values[this.index];
            this.lastIndex = this.index;
            advance();
            return obj;
        }
        throw new NoSuchElementException();
    }

    public ArrayList<V> toList() {
        // Presizes to the map's size, but only values still ahead of the cursor are added, so a
        // partly consumed iterator yields fewer.
        ArrayList<V> arrayList = new ArrayList<>(super.storage.size);
        while (this.nextFound) {
            arrayList.add(next());
        }
        return arrayList;
    }

    public void drainInto(ArrayList<V> arrayList) {
        while (this.nextFound) {
            arrayList.add(next());
        }
    }

    @Override
    public Iterator<V> iterator() {
        return this;
    }
}
