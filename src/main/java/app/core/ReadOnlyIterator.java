/*
 * ByteCursor base that forbids removal and makes the generic next() return the boxed result of
 * nextByte().
 */
package app.core;

public abstract class ReadOnlyIterator implements ByteCursor {
    @Override
    public final void remove() {
        throw new UnsupportedOperationException();
    }

    @Override
    public Object next() {
        return nextByte();
    }
}
