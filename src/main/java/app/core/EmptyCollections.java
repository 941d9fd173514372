package app.core;

import java.util.Iterator;

/** 空集合常量（可重用的空 Iterable/Iterator 实例）。 */
public final class EmptyCollections {

  public static final Iterator<Object> EMPTY_ITERATOR = new EmptyIterator();

  public static final Iterable<Object> EMPTY_ITERABLE = new ObjectIterable();

  /**
   * Returns the shared empty {@link Iterable}.
   */
  @SuppressWarnings("unchecked")
  public static <T> Iterable<T> emptyIterable() {
    return (Iterable<T>) EMPTY_ITERABLE;
  }

  /**
  * Returns the shared empty {@link Iterator}.
  */
  @SuppressWarnings("unchecked")
  public static Iterator emptyIterator() {
    return EMPTY_ITERATOR;
  }
}
