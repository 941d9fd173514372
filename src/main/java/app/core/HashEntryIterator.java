package app.core;

/** The iterator of a {@link HashEntrySet}: the entries of its {@link Table2} in insertion order. */
public final class HashEntryIterator extends BaseIterator<Object> {
    public HashEntryIterator(HashEntrySet set) {
        super(set.map);
    }

    @Override
    public Object next() {
        return nextEntry();
    }
}
