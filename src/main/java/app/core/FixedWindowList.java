/*
 * Adapts an ImmutableList2 to AbstractFixedList: the superclass gets the backing list's size and
 * the window size, and getItem reads the backing list directly by index.
 */
package app.core;

public final class FixedWindowList<E> extends AbstractFixedList<E>
{
  public final ImmutableList2<E> backing;

  public FixedWindowList(ImmutableList2<E> backing, int windowSize)
  {
    super(backing.size(), windowSize);

    this.backing = backing;
  }

  @Override
  public final E getItem(int idx)
  {
    return this.backing.get(idx);
  }
}
