/*
 * Base class for iterators that do not allow removal; remove is final and always throws
 * UnsupportedOperationException.
 */
package app.core;

import java.util.Iterator;

public abstract class ReadOnlyIterator2<E> implements Iterator<E> {
  
	@Deprecated
  @Override
  public final void remove() {
    throw new UnsupportedOperationException();
  }
}
