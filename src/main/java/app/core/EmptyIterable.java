/*
 * Supplies an Iterable of Object whose iterators all come from EmptyIterators.iterator().
 */
package app.core;

import java.util.Iterator;

public final class EmptyIterable implements Iterable<Object> {
  @Override public Iterator<Object> iterator() {
    return EmptyIterators.iterator();
  }
}
