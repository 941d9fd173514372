package app.core;

import java.util.Iterator;
import java.util.Map;

/**
 * The iterator of the entry set of a {@link SmallSortedMap} ({@link EntrySetView}): the array entries in order,
 * then the overflow entries.
 */
public final class SortedMapEntryIterator implements Iterator {
    public int pos = -1;
    public boolean nextCalled;
    public Iterator lazyEntryIterator;
    public final SmallSortedMap map;

    public SortedMapEntryIterator(SmallSortedMap map) {
        this.map = map;
    }

    @Override
    public boolean hasNext() {
        return pos + 1 < SmallSortedMap.getArrayEntries(map).size()
                || (!SmallSortedMap.getOverflow(map).isEmpty() && entryIterator().hasNext());
    }

    @Override
    public Object next() {
        nextCalled = true;
        if (++pos < SmallSortedMap.getArrayEntries(map).size()) {
            return (Map.Entry) SmallSortedMap.getArrayEntries(map).get(pos);
        }
        return (Map.Entry) entryIterator().next();
    }

    @Override
    public void remove() {
        if (!nextCalled) {
            throw new IllegalStateException("");
        }
        nextCalled = false;
        SmallSortedMap.ensureMutableOf(map);
        if (pos < SmallSortedMap.getArrayEntries(map).size()) {
            SmallSortedMap.removeEntryAt(map, pos--);
        } else {
            entryIterator().remove();
        }
    }

    private Iterator entryIterator() {
        if (lazyEntryIterator == null) {
            lazyEntryIterator = SmallSortedMap.getOverflow(map).entrySet().iterator();
        }
        return lazyEntryIterator;
    }
}
