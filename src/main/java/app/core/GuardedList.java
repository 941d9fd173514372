/*
 * Wraps a List, forwarding reads to the delegate and calling ensureMutable before each add, remove
 * or set, with each completed change counted in modCount. EMPTY is one shared instance, trimmed
 * once in the static block, which empty() hands out under any element type. slice copies the
 * contents into a fresh ArrayList, so the copy and the original do not share later changes.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;

public final class GuardedList<E> extends AbstractMutableList<E> implements ExtendedList<E> {
    public static final GuardedList<Object> EMPTY = new GuardedList<>();
    public final List<E> delegate;

    public GuardedList() {
        this(new ArrayList(10));
    }

    static {
        EMPTY.trimToSize();
    }

    public GuardedList(List<E> delegate2) {
        this.delegate = delegate2;
    }

    public static <E> GuardedList<E> empty() {
        return (GuardedList<E>) EMPTY;
    }

    @Override
    public final void add(int index, E element) {
        // modCount is bumped after the delegate call, so an exception from ensureMutable or from
        // the delegate leaves it unchanged.
        ensureMutable();
        this.delegate.add(index, element);
        this.modCount++;
    }

    @Override
    public final E get(int index) {
        return this.delegate.get(index);
    }

    @Override
    public final E remove(int index) {
        ensureMutable();
        E oldValue = this.delegate.remove(index);
        this.modCount++;
        return oldValue;
    }

    @Override
    public final E set(int index, E element) {
        ensureMutable();
        E oldValue = this.delegate.set(index, element);
        this.modCount++;
        return oldValue;
    }

    @Override
    public final int size() {
        return this.delegate.size();
    }

    @Override
    public final ExtendedList<E> slice(int minCapacity) {
        // minCapacity must be at least the current size; a list of 5 accepts slice(5) or slice(8),
        // but slice(4) throws IllegalArgumentException.
        if (minCapacity >= size()) {
            List<E> sliceDelegate = new ArrayList<>(minCapacity);
            sliceDelegate.addAll(this.delegate);
            return new GuardedList<>(sliceDelegate);
        }
        throw new IllegalArgumentException();
    }
}
