/*
 * Read-only ListIterator over the strings of a ReadOnlyList. It opens a list iterator on the
 * list's delegate at the start index and forwards every navigation call to it, while remove, set
 * and add always throw UnsupportedOperationException.
 */
package app.core;

import java.util.ListIterator;

public class StringListIterator implements ListIterator<String> {
  public final ReadOnlyList source;
  public final int startIndex;
  public ListIterator<String> delegate;

  public StringListIterator(ReadOnlyList source, int startIndex) {
    this.source = source;
    this.startIndex = startIndex;
    // The delegate is taken once, at construction; a startIndex outside the list fails here, when
    // listIterator is called.
    delegate = ReadOnlyList.getDelegate(source).listIterator(startIndex);
  }

  @Override
  public boolean hasNext() {
    return delegate.hasNext();
  }

  @Override
  public String next() {
    return delegate.next();
  }

  @Override
  public boolean hasPrevious() {
    return delegate.hasPrevious();
  }

  @Override
  public String previous() {
    return delegate.previous();
  }

  @Override
  public int nextIndex() {
    return delegate.nextIndex();
  }

  @Override
  public int previousIndex() {
    return delegate.previousIndex();
  }

  @Override
  public void remove() {
    throw new UnsupportedOperationException();
  }

  @Override
  public void set(String o) {
    throw new UnsupportedOperationException();
  }

  @Override
  public void add(String o) {
    throw new UnsupportedOperationException();
  }
}
