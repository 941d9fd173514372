package app.core;

import java.util.Collection;
import java.util.List;
import java.util.ListIterator;
import java.util.RandomAccess;

/**
 * A list that cannot change. Subclasses give the size and the element at each index, and may
 * give direct access to a backing array. Where subclasses use two names for one thing, the first
 * name hands the call on to the second.
 */
public abstract class ImmutableList2<E> extends ImmutableCollection<E> implements List<E>, RandomAccess {

    @SuppressWarnings("unchecked")
    public static <E> ImmutableList2<E> of() {
        return (ImmutableList2<E>) ImmutableArrayList.EMPTY;
    }

    public static <E> ImmutableList2<E> of(E element) {
        if (element == null) {
            throw new NullPointerException();
        }
        return new ImmutableArrayList<>(new Object[]{element}, 1);
    }

    public static <E> ImmutableList2<E> asImmutableList(Object[] elements) {
        return asImmutableList(elements, elements.length);
    }

    public static <E> ImmutableList2<E> asImmutableList(Object[] elements, int length) {
        if (length == 0) {
            return of();
        }
        return new ImmutableArrayList<>(elements, length);
    }

    @Override
    public abstract E get(int index);

    public int internalArrayStart() {
        throw new UnsupportedOperationException();
    }

    public int internalArrayEnd() {
        throw new UnsupportedOperationException();
    }

    @Override
    public int arrayStart() {
        return internalArrayStart();
    }

    @Override
    public int arrayEnd() {
        return internalArrayEnd();
    }

    public int copyIntoArray(Object[] dst, int offset) {
        int size = size();
        for (int i = 0; i < size; i++) {
            dst[offset + i] = get(i);
        }
        return offset + size;
    }

    @Override
    public int copyInto(Object[] dst, int offset) {
        return copyIntoArray(dst, offset);
    }

    /** Tells whether this list is a view of a larger structure. */
    public boolean isPartial() {
        return isReadOnly();
    }

    public boolean isReadOnly() {
        return false;
    }

    @Override
    public boolean isPartialView() {
        return isPartial();
    }

    @Override
    public ReadOnlyIterator2<E> unmodifiableIterator() {
        return new FixedWindowList<>(this, 0);
    }

    @Override
    public ListIterator<E> listIterator() {
        return listIterator(0);
    }

    @Override
    public ListIterator<E> listIterator(int index) {
        return new FixedWindowList<>(this, index);
    }

    @Override
    public boolean contains(Object o) {
        return indexOf(o) >= 0;
    }

    @Override
    public int indexOf(Object o) {
        if (o == null) {
            return -1;
        }
        int size = size();
        for (int i = 0; i < size; i++) {
            if (o.equals(get(i))) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int lastIndexOf(Object o) {
        if (o == null) {
            return -1;
        }
        for (int i = size() - 1; i >= 0; i--) {
            if (o.equals(get(i))) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public ImmutableList2<E> subList(int fromIndex, int toIndex) {
        if (fromIndex < 0 || toIndex > size() || fromIndex > toIndex) {
            throw new IndexOutOfBoundsException();
        }
        Object[] elements = new Object[toIndex - fromIndex];
        for (int i = fromIndex; i < toIndex; i++) {
            elements[i - fromIndex] = get(i);
        }
        return asImmutableList(elements);
    }

    @Override
    public final ImmutableList2<E> asList() {
        return this;
    }

    @Override
    public final boolean addAll(int index, Collection<? extends E> collection) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final E set(int index, E element) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void add(int index, E element) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final E remove(int index) {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof List)) {
            return false;
        }
        List<?> other = (List<?>) o;
        int size = size();
        if (size != other.size()) {
            return false;
        }
        for (int i = 0; i < size; i++) {
            Object element = get(i);
            Object otherElement = other.get(i);
            if (element == null ? otherElement != null : !element.equals(otherElement)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        int hash = 1;
        int size = size();
        for (int i = 0; i < size; i++) {
            Object element = get(i);
            hash = 31 * hash + (element == null ? 0 : element.hashCode());
        }
        return hash;
    }
}
