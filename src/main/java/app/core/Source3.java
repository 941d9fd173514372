package app.core;

import java.util.AbstractCollection;
import java.util.Iterator;

/** Values view backed by a {@link Table2}: the values of its entries in insertion order, walked by {@link EntryIterator3}. */
public final class Source3<T> extends AbstractCollection<T> {
    public final Table2 entries;

    public Source3(Table2 entries) {
        this.entries = entries;
    }

    @Override
    public int size() {
        return entries.size;
    }

    @Override
    public Iterator<T> iterator() {
        return new EntryIterator3<>(this);
    }
}
