/*
 * Read-only String view over a TypedList. Reads go to the delegate each time, so later changes in
 * the delegate show through here, while writes are refused.
 */
package app.core;

import java.util.AbstractList;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.RandomAccess;

public final class UnmodifiableStringList2 extends AbstractList implements TypedList, RandomAccess {
    public final TypedList delegate;

    public final TypedList trimmed() {
        // Returns this, since the view has nothing to trim.
        return this;
    }

    public static TypedList unwrap(UnmodifiableStringList2 unmodifiableStringList) {
        return unmodifiableStringList.delegate;
    }

    public UnmodifiableStringList2(TypedList delegate) {
        this.delegate = delegate;
    }

    public String get(int index) {
        // Casts each element to String; a non-String element throws ClassCastException.
        return (String) this.delegate.get(index);
    }

    public int size() {
        return this.delegate.size();
    }

    public Iterator<String> iterator() {
        return new UnmodifiableIterator(this);
    }

    public ListIterator<String> listIterator(int index) {
        return new UnmodifiableListIterator(this, index);
    }

    public final List<?> asList() {
        return this.delegate.asList();
    }

    public final Object itemAt(int position) {
        return this.delegate.itemAt(position);
    }

    public final void sortBy(ByteString2 comparator) {
        // Sorting is refused, like the add, set and remove inherited from AbstractList, which also
        // throw UnsupportedOperationException.
        throw new UnsupportedOperationException();
    }
}
