/*
 * Exposes two shared singletons, an EmptyIterator and an EmptyIterable, and static accessors that
 * return those same instances on every call.
 */
package app.core;

import java.util.Iterator;

public class EmptyIterators {
   public static final Iterator<Object> EMPTY_ITERATOR = new EmptyIterator();
   public static final Iterable<Object> EMPTY_ITERABLE = new EmptyIterable();

   public static Iterator iterator() {
      return EMPTY_ITERATOR;
   }

   public static <T> Iterable<T> iterable() {
      return (Iterable<T>) EMPTY_ITERABLE;
   }
}
