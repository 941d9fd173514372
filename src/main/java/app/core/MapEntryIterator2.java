/*
 * Iterates a SmallSortedMap2 by first draining its overflow entries, then walking its sorted entry
 * list from the last index down to the first. pos starts at the list size and next decrements it
 * before reading, so a list of three gives indexes 2, 1, 0. Removal is not supported.
 */
package app.core;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class MapEntryIterator2 implements Iterator {
    // index into the sorted entry list, counting down
    public int pos;
    public Iterator lazyEntrySetIterator;
    public final SmallSortedMap2 map;

    public MapEntryIterator2(SmallSortedMap2 smallSortedMap2) {
        this.map = smallSortedMap2;
        this.pos = SmallSortedMap2.getEntryList(this.map).size();
    }

    /**
     * The second argument is ignored; this only delegates to the one-argument constructor.
     */
    public MapEntryIterator2(SmallSortedMap2 smallSortedMap2, UnmodifiableExtensionSet unmodifiableExtensionSet) {
        this(smallSortedMap2);
    }

    private final Iterator getEntrySetIterator() {
        // The overflow iterator is created on first use and cached, so every later call reuses the
        // same one.
        if (this.lazyEntrySetIterator == null) {
            this.lazyEntrySetIterator = SmallSortedMap2.getOverflowEntries(this.map).entrySet().iterator();
        }
        return this.lazyEntrySetIterator;
    }

    @Override
    public final boolean hasNext() {
        // pos must lie in 1 to size; if the list shrank below pos, only remaining overflow entries
        // count.
        return (this.pos > 0 && this.pos <= SmallSortedMap2.getEntryList(this.map).size()) || getEntrySetIterator().hasNext();
    }

    @Override
    public final Object next() {
        // Overflow entries are always returned before any list entry.
        if (getEntrySetIterator().hasNext()) {
            return (Map.Entry) getEntrySetIterator().next();
        }
        List entries = SmallSortedMap2.getEntryList(this.map);
        int i = this.pos - 1;
        this.pos = i;
        return (Map.Entry) entries.get(i);
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException();
    }
}
