package app.core;

import java.util.AbstractSet;
import java.util.Iterator;
import java.util.Map;

/** The entry set of a {@link SmallSortedMap2}: its array entries in key order, then its overflow entries. */
public class BaseIterable extends AbstractSet {
    public final SmallSortedMap2 owner;

    public BaseIterable(SmallSortedMap2 owner, UnmodifiableExtensionSet marker) {
        this.owner = owner;
    }

    @Override
    public Iterator iterator() {
        return new MapEntryIterator(owner, null);
    }

    @Override
    public int size() {
        return owner.size();
    }

    @Override
    public boolean contains(Object o) {
        Map.Entry entry = (Map.Entry) o;
        Object existing = owner.get(entry.getKey());
        Object value = entry.getValue();
        return existing == value || (existing != null && existing.equals(value));
    }

    @Override
    public boolean add(Object o) {
        if (contains(o)) {
            return false;
        }
        Map.Entry entry = (Map.Entry) o;
        owner.put(entry.getKey(), entry.getValue());
        return true;
    }

    @Override
    public boolean remove(Object o) {
        Map.Entry entry = (Map.Entry) o;
        if (contains(entry)) {
            owner.remove(entry.getKey());
            return true;
        }
        return false;
    }

    @Override
    public void clear() {
        owner.clear();
    }
}
