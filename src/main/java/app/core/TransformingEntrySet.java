package app.core;

import java.util.AbstractSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/** The entry set of a {@link TransformingMap}: the entries of its backing map, their values converted. */
public class TransformingEntrySet extends AbstractSet {
    public final TransformingMap map;
    public final Set<? extends Map.Entry> backingSet;

    public TransformingEntrySet(TransformingMap map, Set<? extends Map.Entry> backingSet) {
        this.map = map;
        this.backingSet = backingSet;
    }

    @Override
    public Iterator iterator() {
        final Iterator<? extends Map.Entry> backing = backingSet.iterator();
        return new Iterator() {
            @Override
            public boolean hasNext() {
                return backing.hasNext();
            }

            @Override
            public Object next() {
                return new TransformedEntry(map, backing.next());
            }

            @Override
            public void remove() {
                backing.remove();
            }
        };
    }

    @Override
    public int size() {
        return backingSet.size();
    }
}
