/*
 * Wraps a cursor held in a ValueHolder and passes every BundleCursor call to getValue(), so
 * counts, rows, extras, closing and release all come from the held cursor. The cursor type must be
 * both an AbstractCursorWrapper and a SessionProvider2.
 */
package app.core;

import android.os.Bundle;

import java.util.Iterator;

public class WrappedCursor<T, R extends AbstractCursorWrapper<T> & SessionProvider2>
        extends ValueHolder<R>
        implements BundleCursor<T> {

    public WrappedCursor() {
        super();
    }

    public WrappedCursor(R result) {
        super(result);
    }

    @Override
    public int getCount() {
        return getValue().getCount();
    }

    @Override
    public T get(int index) {
        return getValue().get(index);
    }

    @Override
    public Bundle getExtras() {
        return getValue().getExtras();
    }

    @Override
    public void close() {
        getValue().close();
    }

    @Override
    public boolean isClosed() {
        return getValue().isClosed();
    }

    @Override
    public Iterator<T> iterator() {
        return getValue().iterator();
    }

    @Override
    public Iterator<T> rowIterator() {
        return getValue().rowIterator();
    }

    @Override
    public void release() {
        getValue().release();
    }
}
