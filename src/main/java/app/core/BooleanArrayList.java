/*
 * A growable list of primitive booleans, backed by an array plus a count of live elements, so
 * callers of the boolean-specific methods avoid boxing. Mutating methods call ensureMutable first
 * and bump modCount after each structural change. The shared EMPTY_LIST is frozen once in the
 * static block. Single insertions either shift elements in place or grow the array by about half.
 * addAll copies straight from another BooleanArrayList instead of iterating boxed values.
 */
package app.core;

import java.util.Arrays;
import java.util.Collection;
import java.util.Objects;
import java.util.RandomAccess;

/**
 * Implements {@link BooleanStore} with an array list.
 */
public final class BooleanArrayList extends AbstractMutableList<Boolean>
        implements BooleanStore, RandomAccess {

  /**
   * Shared empty instance. The static block below freezes it before getEmptyInstance can hand it
   * out.
   */
  public static final BooleanArrayList EMPTY_LIST = new BooleanArrayList();

  static {
    EMPTY_LIST.freeze();
  }

  public static BooleanArrayList getEmptyInstance() {
    return EMPTY_LIST;
  }

  
  /**
   * Only indices below size hold elements; the rest of the array is spare capacity.
   */
  public boolean[] array;

  
  public int size;

  
  public BooleanArrayList() {
    // Starts with room for 10 elements and none in use.
    this(new boolean[10], 0);
  }

  
  /**
   * Uses the given array itself rather than a copy, so size must not exceed its length.
   */
  public BooleanArrayList(boolean[] other, int size) {
    this.array = other;
    this.size = size;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof BooleanArrayList)) {
      return super.equals(o);
    }
    BooleanArrayList other = (BooleanArrayList) o;
    // Equality looks only at the first size entries, so spare capacity never affects the result.
    // Non-BooleanArrayList arguments fall back to the superclass comparison.
    if (size != other.size) {
      return false;
    }

    final boolean[] arr = other.array;
    for (int i = 0; i < size; i++) {
      if (array[i] != arr[i]) {
        return false;
      }
    }

    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    for (int i = 0; i < size; i++) {
      // Order-sensitive 31-based hash over the live elements only.
      result = (31 * result) + ByteUtil.hashBoolean(array[i]);
    }
    return result;
  }

  @Override
  public BooleanStore withCapacity(int newCapacity) {
    // Throws rather than drop live elements; the copy keeps the same size and gains or loses only
    // spare room.
    if (newCapacity < size) {
      throw new IllegalArgumentException();
    }

    return new BooleanArrayList(Arrays.copyOf(array, newCapacity), size);
  }

  @Override
  public Boolean get(int index) {
    return getBoolean(index);
  }

  @Override
  public boolean getBoolean(int index) {
    ensureIndexInRange(index);
    return array[index];
  }

  @Override
  public int size() {
    return size;
  }

  @Override
  public Boolean set(int index, Boolean element) {
    // getBooleanOrDefault stores the element at index and returns the value it replaced. A null
    // element fails when it is unboxed.
    return getBooleanOrDefault(index, element);
  }

  @Override
  public boolean getBooleanOrDefault(int index, boolean element) {
    ensureMutable();
    ensureIndexInRange(index);
    boolean previousValue = array[index];
    array[index] = element;
    return previousValue;
  }

  @Override
  public void add(int index, Boolean element) {
    addBooleanAt(index, element);
  }

  @Override
  public void putBoolean(boolean element) {
    addBooleanAt(size, element);
  }

  private void addBooleanAt(int index, boolean element) {
    ensureMutable();
    // index equal to size is allowed and means append.
    if (index < 0 || index > size) {
      throw new IndexOutOfBoundsException(outOfBoundsMessage(index));
    }

    if (size < array.length) {
      // Shift everything over to make room
      System.arraycopy(array, index, array, index + 1, size - index);
    } else {
      // Resize to 1.5x the size
      int length = ((size * 3) / 2) + 1;
      boolean[] newArray = new boolean[length];

      // Copy the first part directly
      System.arraycopy(array, 0, newArray, 0, index);

      // Copy the rest shifted over by one to make room
      System.arraycopy(array, index, newArray, index + 1, size - index);
      array = newArray;
    }

    array[index] = element;
    size++;
    modCount++;
  }

  @Override
  public boolean addAll(Collection<? extends Boolean> collection) {
    ensureMutable();

    Objects.requireNonNull(collection);

    // We specialize when adding another BooleanArrayList to avoid boxing elements.
    if (!(collection instanceof BooleanArrayList)) {
      return super.addAll(collection);
    }

    BooleanArrayList list = (BooleanArrayList) collection;
    if (list.size == 0) {
      return false;
    }

    // Guards against int overflow. For example, with size at Integer.MAX_VALUE - 1, adding two
    // elements would wrap negative.
    int overflow = Integer.MAX_VALUE - size;
    if (overflow < list.size) {
      // We can't actually represent a list this large.
      throw new OutOfMemoryError();
    }

    int newSize = size + list.size;
    if (newSize > array.length) {
      // Grows to exactly the combined size with no spare room, unlike the 1.5x rule used for
      // single insertions.
      array = Arrays.copyOf(array, newSize);
    }

    System.arraycopy(list.array, 0, array, size, list.size);
    size = newSize;
    modCount++;
    return true;
  }

  @Override
  public boolean remove(Object o) {
    ensureMutable();
    for (int i = 0; i < size; i++) {
      // o.equals receives the autoboxed element, so a null o throws and a non-Boolean o never
      // matches. Only the first match is removed.
      if (o.equals(array[i])) {
        // Shifts the tail left by one. The old last slot keeps its value but now lies outside
        // size.
        System.arraycopy(array, i + 1, array, i, size - i - 1);
        size--;
        modCount++;
        return true;
      }
    }
    return false;
  }

  @Override
  public Boolean remove(int index) {
    ensureMutable();
    ensureIndexInRange(index);
    boolean value = array[index];
    System.arraycopy(array, index + 1, array, index, size - index - 1);
    size--;
    modCount++;
    return value;
  }

  private void ensureIndexInRange(int index) {
    if (index < 0 || index >= size) {
      throw new IndexOutOfBoundsException(outOfBoundsMessage(index));
    }
  }

  private String outOfBoundsMessage(int index) {
    // The message joins decoded text, the bad index, more decoded text and the current size.
    return Utils2.decodeShifted("", (short) (KeySource.key() ^ 0xffff8b6b)) + index + AppUtils.decodeString("", (short) (SecureRandomSource2.getFallbackInt() ^ 0x6501)) + size;
  }
}
