/*
 * Keeps a list of strings whose backing ArrayList may also hold ByteString2 or byte[] elements,
 * which reads convert to String as UTF-8. get writes the converted string back when the bytes are
 * valid UTF-8, so later reads skip decoding. Each mutator calls ensureIsMutable first and
 * increments modCount after the change. EMPTY is one shared instance, also published as READ_ONLY.
 */
package app.core;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.RandomAccess;

public final class UnmodifiableStringList extends AbstractMutableList
    implements TypedList, CopyableList, RandomAccess {

  public static final UnmodifiableStringList EMPTY = new UnmodifiableStringList();
  public static final TypedList READ_ONLY;

  public final List<Object> list;

  static {
    // Static initialisers run in textual order, so EMPTY already exists here; READ_ONLY is the
    // same object after trimToSize.
    EMPTY.trimToSize();
    READ_ONLY = EMPTY;
  }

  public UnmodifiableStringList() {
    this(10);
  }

  public UnmodifiableStringList(int capacity) {
    this(new ArrayList<Object>(capacity));
  }

  /**
   * The given ArrayList itself becomes the backing list, so changes made through either reference
   * are seen by both.
   */
  public UnmodifiableStringList(ArrayList<Object> delegate) {
    list = delegate;
  }

  @Override
  public int size() {
    return list.size();
  }

  @Override
  public boolean addAll(Collection collection) {
    return addAll(size(), collection);
  }

  @Override
  public boolean addAll(int index, Collection collection) {
    ensureIsMutable();
    if (collection instanceof TypedList) {
      // A TypedList is replaced by the list its asList() returns, and those elements are what get
      // inserted.
      collection = ((TypedList) collection).asList();
    }
    boolean ret = list.addAll(index, collection);
    modCount++;
    return ret;
  }

  @Override
  public void clear() {
    ensureIsMutable();
    list.clear();
    modCount++;
  }

  @Override
  public void sortBy(ByteString2 element) {
    ensureIsMutable();
    // Appends the ByteString2 unconverted; get turns it into a String when it is first read.
    list.add(element);
    modCount++;
  }

  @Override
  public Object itemAt(int index) {
    return list.get(index);
  }

  public static String toStringValue(Object o) {
    if (o instanceof String) {
      return (String) o;
    }
    if (o instanceof ByteString2) {
      return ((ByteString2) o).toStringUtf8();
    }
    // Any element that is neither String nor ByteString2 must be a byte[], otherwise this cast
    // throws ClassCastException.
    return Checks.decodeUtf8((byte[]) o);
  }

  @Override
  public List<?> asList() {
    return Collections.unmodifiableList(list);
  }

  @Override
  public TypedList trimmed() {
    if (isMutable()) {
      // A mutable list is wrapped in a new UnmodifiableStringList2; one that is not mutable is
      // returned as is.
      return new UnmodifiableStringList2(this);
    }
    return this;
  }

  @Override
  public Object set(int index, Object element) {
    String s = (String) element;
    ensureIsMutable();
    return toStringValue(list.set(index, s));
  }

  @Override
  public boolean retainAll(Collection c) {
    return super.retainAll(c);
  }

  @Override
  public boolean removeAll(Collection c) {
    return super.removeAll(c);
  }

  @Override
  public boolean remove(Object o) {
    return super.remove(o);
  }

  @Override
  public Object remove(int index) {
    ensureIsMutable();
    Object old = list.remove(index);
    modCount++;
    return toStringValue(old);
  }

  @Override
  public boolean isMutable() {
    return super.isMutable();
  }

  @Override
  public void add(int index, Object element) {
    String s = (String) element;
    ensureIsMutable();
    list.add(index, s);
    modCount++;
  }

  @Override
  public boolean add(Object element) {
    return super.add(element);
  }

  @Override
  public int hashCode() {
    return super.hashCode();
  }

  @Override
  public boolean equals(Object o) {
    return super.equals(o);
  }

  @Override
  public CopyableList subList(int fromIndex) {
    // fromIndex serves as the new list's capacity and must be at least the current size. With 3
    // elements, subList(5) copies all 3 into a separate list, while subList(2) throws.
    if (fromIndex < size()) {
      throw new IllegalArgumentException();
    }
    ArrayList<Object> newList = new ArrayList<Object>(fromIndex);
    newList.addAll(list);
    return new UnmodifiableStringList(newList);
  }

  @Override
  public Object get(int index) {
    Object o = list.get(index);
    String s;
    if (o instanceof String) {
      return (String) o;
    } else if (o instanceof ByteString2) {
      ByteString2 bs = (ByteString2) o;
      s = bs.toStringUtf8();
      // Invalid UTF-8 keeps the raw bytes in place, so each later get decodes them again;
      // replacing an element here does not change modCount.
      if (bs.isValidUtf8()) {
        list.set(index, s);
      }
    } else {
      byte[] ba = (byte[]) o;
      s = Checks.decodeUtf8(ba);
      if (Checks.isValidUtf8(ba)) {
        list.set(index, s);
      }
    }
    return s;
  }
}
