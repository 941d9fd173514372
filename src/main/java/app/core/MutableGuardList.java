package app.core;

import java.util.AbstractList;
import java.util.Collection;
import java.util.List;
import java.util.RandomAccess;

/**
 * AbstractList skeleton whose mutating methods throw once {@link #freeze()} has been called.
 */
public abstract class MutableGuardList<E> extends AbstractList<E> implements ListWithRandomAccess<E> {
    public boolean mutable = true;

    /**
     * Compares the specified object to this list for equality. Lists that are not
     * {@link RandomAccess} are compared by {@link AbstractList#equals(Object)}; others are
     * compared element by element by index.
     *
     * @param object the object to be compared for equality with this list.
     * @return {@code true} if the specified object is equal to this list.
     */
    @Override
  public boolean equals(Object object) {
    if (object == this) {
      return true;
    }
    if (!(object instanceof List)) {
      return false;
    }
    if (!(object instanceof RandomAccess)) {
      return super.equals(object);
    }
    List randomAccess = (List) object;
    int size = size();
    if (size != randomAccess.size()) {
      return false;
    }
    for (int i = 0; i < size; i++) {
      if (!get(i).equals(randomAccess.get(i))) {
        return false;
      }
    }
    return true;
  }

  /**
   * Returns the hash code value for this list. The hash code of a list is
   * defined to be the result of the following calculation:
   * <pre>
   * int hashCode = 1;
   * for (E e : this)
   *     hashCode = 31*hashCode + e.hashCode();
   * </pre>
   *
   * @return the hash code value for this list.
   */
  @Override
  public int hashCode() {
    int size = size();
    int hashCode = 1;
    for (int i = 0; i < size; i++) {
      hashCode = 31 * hashCode + get(i).hashCode();
    }
    return hashCode;
  }

  @Override
  public boolean add(E word) {
    checkMutable();
    return super.add(word);
  }

  @Override
  public void add(int index, E element) {
    checkMutable();
    super.add(index, element);
  }

  @Override
  public boolean addAll(Collection<? extends E> collectionView) {
    checkMutable();
    return super.addAll(collectionView);
  }

  @Override
  public boolean addAll(int index, Collection<? extends E> scroller) {
    checkMutable();
    return super.addAll(index, scroller);
  }

  @Override
  public void clear() {
    checkMutable();
    super.clear();
  }

  @Override
  public boolean isFrozen() {
    return !mutable;
  }

  @Override
  public final void freeze() {
    this.mutable = false;
  }

  @Override
  public E remove(int i) {
    checkMutable();
    return super.remove(i);
  }

  @Override
  public boolean remove(Object object) {
    checkMutable();
    return super.remove(object);
  }

  @Override
  public boolean removeAll(Collection<?> collectionView) {
    checkMutable();
    return super.removeAll(collectionView);
  }

  @Override
  public boolean retainAll(Collection<?> collectionView) {
    checkMutable();
    return super.retainAll(collectionView);
  }

  @Override
  public E set(int key, E observer) {
    checkMutable();
    return super.set(key, observer);
  }

  public void checkMutable() {
    if (!mutable) {
      throw new UnsupportedOperationException();
    }
  }

  public static final int DEFAULT_CAPACITY = 10;
}
