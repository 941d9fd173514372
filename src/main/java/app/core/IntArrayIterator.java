package app.core;

import java.util.NoSuchElementException;

/**
 * An iterator over the int values of a {@link Storage}.
 */
public class IntArrayIterator extends IntElementIterator {

  public IntArrayIterator(IntStorage source) {
    super(source);
  }

  /**
   * Returns the next int.
   */
  public int nextInt() {
    if (!hasNextElement) {
      throw new NoSuchElementException();
    }
    int r = (cursor == -1) ? 0 : source.values[cursor];
    lastReturned = cursor;
    advanceToNext();
    return r;
  }

  /**
   * Returns an IntList containing the remaining values of the iterator
   */
  public IntList collectInts() {
    IntList values = new IntList(true, source.size);
    while (hasNextElement) {
      values.add(nextInt());
    }
    return values;
  }
}
