package app.core;

import java.io.Serializable;
import java.lang.reflect.Array;
import java.util.AbstractCollection;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;

public abstract class ImmutableCollection<E> extends AbstractCollection<E> implements Serializable {
    public static final Object[] EMPTY_ARRAY = new Object[0];

    @Override
    public abstract boolean contains(@NullableDecl Object obj);

    public abstract boolean isPartialView();

    public abstract ReadOnlyIterator2<E> unmodifiableIterator();

    public ImmutableCollection() {
    }

    @Override
    public final Object[] toArray() {
        return toArray(EMPTY_ARRAY);
    }

    @Override
    public final <T> T[] toArray(T[] other) {
        NullChecker.ensureNotNull(other);
        int size = size();
        if (other.length < size) {
            Object[] internal = internalArray();
            if (internal != null) {
                return (T[]) Arrays.copyOfRange(internal, arrayStart(), arrayEnd(), other.getClass());
            }
            other = (T[]) Array.newInstance(other.getClass().getComponentType(), size);
        } else if (other.length > size) {
            other[size] = null;
        }
        copyInto(other, 0);
        return other;
    }

    @NullableDecl
    public Object[] internalArray() {
        return null;
    }

    public int arrayStart() {
        throw new UnsupportedOperationException();
    }

    public int arrayEnd() {
        throw new UnsupportedOperationException();
    }

    @Override
    @Deprecated
    public final boolean add(E e) {
        throw new UnsupportedOperationException();
    }

    @Override
    @Deprecated
    public final boolean remove(Object obj) {
        throw new UnsupportedOperationException();
    }

    @Override
    @Deprecated
    public final boolean addAll(Collection<? extends E> collection) {
        throw new UnsupportedOperationException();
    }

    @Override
    @Deprecated
    public final boolean removeAll(Collection<?> collection) {
        throw new UnsupportedOperationException();
    }

    @Override
    @Deprecated
    public final boolean retainAll(Collection<?> collection) {
        throw new UnsupportedOperationException();
    }

    @Override
    @Deprecated
    public final void clear() {
        throw new UnsupportedOperationException();
    }

    public ImmutableList2<E> asList() {
        if (isEmpty()) {
            return ImmutableList2.of();
        }
        return ImmutableList2.asImmutableList(toArray());
    }

    public int copyInto(Object[] objArr, int i) {
        ReadOnlyIterator2 readOnlyIterator2 = (ReadOnlyIterator2) iterator();
        while (readOnlyIterator2.hasNext()) {
            objArr[i] = readOnlyIterator2.next();
            i++;
        }
        return i;
    }

    @Override
    public Iterator<E> iterator() {
        return unmodifiableIterator();
    }
}
