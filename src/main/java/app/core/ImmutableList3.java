/*
 * Wraps a List and routes every change through ensureMutable, so a frozen list rejects changes
 * before the backing list is touched. Each successful change increments modCount. EMPTY is one
 * shared instance, created and frozen in the static block and handed out by empty().
 */
package app.core;

import java.util.ArrayList;
import java.util.List;

public final class ImmutableList3<E> extends AbstractMutableList<E> implements ListWithRandomAccess<E> {
    public static final ImmutableList3<Object> EMPTY;

    public final List<E> items;

    public static <E> ImmutableList3<E> empty() {
        // The unchecked cast is harmless because EMPTY holds no elements and is frozen.
        return (ImmutableList3<E>) EMPTY;
    }

    public ImmutableList3() {
        this(new ArrayList<E>(10));
    }

    public ImmutableList3(List<E> items) {
        this.items = items;
    }

    @Override
    public ImmutableList3<E> withCapacity(int capacity) {
        // Rejects a capacity below the current size, e.g. capacity 3 for 5 items. The items are
        // copied into a new ArrayList and a new wrapper, so this list is left unchanged.
        if (capacity < size()) {
            throw new IllegalArgumentException();
        }
        List<E> target = new ArrayList<E>(capacity);
        target.addAll(items);
        return new ImmutableList3<E>(target);
    }

    @Override
    public void add(int index, E value) {
        ensureMutable();
        // If the backing list throws, for example on an index out of range, modCount is not
        // incremented. The same holds for remove and set.
        items.add(index, value);
        modCount++;
    }

    @Override
    public E get(int index) {
        return items.get(index);
    }

    @Override
    public E remove(int index) {
        ensureMutable();
        E removed = items.remove(index);
        modCount++;
        return removed;
    }

    @Override
    public E set(int index, E value) {
        ensureMutable();
        E old = items.set(index, value);
        modCount++;
        return old;
    }

    @Override
    public int size() {
        return items.size();
    }

    static {
        EMPTY = new ImmutableList3<Object>();
        EMPTY.makeImmutable();
    }
}
