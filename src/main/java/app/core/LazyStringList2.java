/*
 * Holds strings whose elements may be stored as String, ByteString2 or byte[] and are decoded only
 * when read. get decodes an element and, if its bytes are valid UTF-8, writes the String back so
 * later reads skip decoding. Mutating methods call ensureMutable before touching the list and bump
 * modCount afterwards. asRawList and getRaw expose the elements undecoded.
 */
package app.core;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.RandomAccess;

public final class LazyStringList2 extends AbstractMutableList implements LazyStringView, RandomAccess {
    public static final LazyStringList2 EMPTY = new LazyStringList2();
    public static final LazyStringView EMPTY_VIEW = EMPTY;
    public final List<Object> list;

    public LazyStringList2() {
        this(10);
    }

    public LazyStringList2(int initialCapacity) {
        this(new ArrayList<Object>(initialCapacity));
    }

    public LazyStringList2(ArrayList<Object> list) {
        this.list = list;
    }

    @Override
    public LazyStringView getUnmodifiableView() {
        if (!isMutable()) {
            return this;
        }
        // Copies the raw elements into a new list and freezes it, so later changes here do not
        // reach the view. A list that is already frozen is returned as is.
        LazyStringList2 view = new LazyStringList2(new ArrayList<Object>(this.list));
        view.freeze();
        return view;
    }

    @Override
    public List<?> asRawList() {
        return Collections.unmodifiableList(this.list);
    }

    @Override
    public void add(int index, Object element) {
        // The cast throws ClassCastException for any non-String element, and it does so before the
        // mutability check.
        String e = (String) element;
        ensureMutable();
        this.list.add(index, e);
        this.modCount++;
    }

    @Override
    public boolean addAll(int index, Collection c) {
        Collection c2;
        ensureMutable();
        // Adding a LazyStringView's raw elements keeps its undecoded bytes undecoded, rather than
        // decoding each one through get.
        if (c instanceof LazyStringView) {
            c2 = ((LazyStringView) c).asRawList();
        } else {
            c2 = c;
        }
        boolean ret = this.list.addAll(index, c2);
        this.modCount++;
        return ret;
    }

    @Override
    public boolean addAll(Collection c) {
        return addAll(size(), c);
    }

    @Override
    public void clear() {
        ensureMutable();
        this.list.clear();
        this.modCount++;
    }

    @Override
    public boolean equals(Object o) {
        return super.equals(o);
    }

    @Override
    public Object get(int index) {
        Object o = this.list.get(index);
        if (o instanceof String) {
            return (String) o;
        }
        if (o instanceof ByteString2) {
            ByteString2 b = (ByteString2) o;
            String s = b.toStringUtf8();
            // Only valid UTF-8 is cached, so invalid bytes are decoded again on every read. The
            // write-back bypasses ensureMutable, so it also happens on a frozen list.
            if (b.isValidUtf8()) {
                this.list.set(index, s);
            }
            return s;
        }
        // An element that is neither a String nor a ByteString2 must be a byte[]; any other type
        // throws ClassCastException.
        byte[] b2 = (byte[]) o;
        String s2 = ByteUtil2.decode(b2);
        if (ByteUtil2.isValidBytes(b2)) {
            this.list.set(index, s2);
        }
        return s2;
    }

    @Override
    public int hashCode() {
        return super.hashCode();
    }

    @Override
    public Object remove(int index) {
        ensureMutable();
        Object o = this.list.remove(index);
        this.modCount++;
        return asUtf8String(o);
    }

    @Override
    public boolean remove(Object o) {
        return super.remove(o);
    }

    @Override
    public boolean removeAll(Collection c) {
        return super.removeAll(c);
    }

    @Override
    public boolean retainAll(Collection c) {
        return super.retainAll(c);
    }

    @Override
    public Object set(int index, Object element) {
        String e = (String) element;
        ensureMutable();
        return asUtf8String(this.list.set(index, e));
    }

    @Override
    public int size() {
        return this.list.size();
    }

    @Override
    public ExtendedList mutableCopyWithCapacity(int capacity) {
        // A capacity below the size is rejected, for example 3 for a five-element list. The copy
        // holds the same raw elements in a new ArrayList.
        if (capacity < size()) {
            throw new IllegalArgumentException();
        }
        ArrayList<Object> newList = new ArrayList<>(capacity);
        newList.addAll(this.list);
        return new LazyStringList2(newList);
    }

    @Override
    public Object getRaw(int index) {
        return this.list.get(index);
    }

    public static String asUtf8String(Object o) {
        if (o instanceof String) {
            return (String) o;
        }
        if (o instanceof ByteString2) {
            return ((ByteString2) o).toStringUtf8();
        }
        return ByteUtil2.decode((byte[]) o);
    }

    static {
        // This runs after EMPTY and EMPTY_VIEW are assigned, so both refer to the frozen instance.
        EMPTY.freeze();
    }

    @Override
    public boolean isMutable() {
        return super.isMutable();
    }
}
