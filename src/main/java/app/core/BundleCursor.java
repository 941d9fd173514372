package app.core;

import android.os.Bundle;

import java.io.Closeable;
import java.util.Iterator;

/**
 * A closeable, iterable set of items.
 */
public interface BundleCursor<T> extends CursorBase, Closeable, Iterable<T> {

  @Override
  void close();

  /**
   * Returns the item at the given position.
   *
   * @param rowNumber index of the item to return
   */
  T get(int rowNumber);

  /**
   * Returns the number of items.
   */
  int getCount();

  @Deprecated
  boolean isClosed();

  @Override
  Iterator<T> iterator();

  @Override
  void release();

  /**
   * Returns another iterator over the items.
   */
  Iterator<T> rowIterator();

  /**
   * Returns the extras bundle.
   */
  Bundle getExtras();

}
