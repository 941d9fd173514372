package app.core;

import android.os.Bundle;

import java.util.Iterator;

/** The items of a {@link WindowedCursor}, one per row; subclasses make the item of a row. */
public abstract class AbstractCursorWrapper<T> implements BundleCursor<T> {
    public final WindowedCursor cursor;

    public AbstractCursorWrapper(WindowedCursor cursor) {
        this.cursor = cursor;
    }

    @Override
    public abstract T get(int position);

    @Override
    public int getCount() {
        return cursor == null ? 0 : cursor.getRowCount();
    }

    @Override
    public Bundle getExtras() {
        return cursor == null ? null : cursor.getExtras();
    }

    @Override
    public boolean isClosed() {
        return cursor == null || cursor.isClosed();
    }

    @Override
    public void close() {
        if (cursor != null) {
            cursor.close();
        }
    }

    @Override
    public void release() {
        close();
    }

    @Override
    public Iterator<T> iterator() {
        return new CountingIterator<>(this);
    }

    @Override
    public Iterator<T> rowIterator() {
        return new SafeIterator<>(this);
    }
}
