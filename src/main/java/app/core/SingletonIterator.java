/*
 * Iterator that returns its value once, null included; every later next call throws
 * NoSuchElementException.
 */
package app.core;

import java.util.NoSuchElementException;

/**
 * An iterator over a single value.
 */
public final class SingletonIterator extends ReadOnlyIterator2 {
  public boolean consumed;
  public final Object value;

  public SingletonIterator(Object value) {
    this.value = value;
  }

  @Override
  public final boolean hasNext() {
    return !consumed;
  }

  @Override
  public final Object next() {
    if (consumed) {
      throw new NoSuchElementException();
    }
    consumed = true;
    return value;
  }
}
