package app.core;

/** The iterator of a {@link MapKeySet3}: the keys of its {@link Table2} in insertion order. */
public final class EntryIterator5 extends BaseIterator<Object> {
    public EntryIterator5(MapKeySet3 set) {
        super(set.map);
    }

    @Override
    public Object next() {
        return nextEntry().key;
    }
}
