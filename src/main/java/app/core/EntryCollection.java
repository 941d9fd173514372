/*
 * Shows the entries of an ArrayHolder as a live Collection view: size, clear and iteration all go
 * straight to the holder, so clearing the view empties the holder.
 */
package app.core;

import java.util.AbstractCollection;
import java.util.Iterator;

public final class EntryCollection extends AbstractCollection {
    public final ArrayHolder map;

    public EntryCollection(ArrayHolder holder) {
        map = holder;
    }

    @Override
    public final int size() {
        return map.size();
    }

    @Override
    public final void clear() {
        map.clear();
    }

    /**
     * Other AbstractCollection methods, such as contains and toArray, are built on this iterator.
     */
    @Override
    public final Iterator iterator() {
        return map.entryIterator();
    }

}
