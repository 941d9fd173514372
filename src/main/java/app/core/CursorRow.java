package app.core;

import android.database.CharArrayBuffer;
import android.net.Uri;

/**
 * A {@link CursorRow} is a single row of a {@link WindowedCursor}.
 * It reads its values from the window.
 */
public class CursorRow {
    public final WindowedCursor window;
    public int position;
    public int offset;

    /**
     * Constructs a new data row.
     *
     * @param window The window that contains the row.
     * @param position The position of the row in the window.
     */
    public CursorRow(WindowedCursor window, int position) {
        this.window = Checks.checkNotNull(window);
        setPosition(position);
    }

    public int getPosition() {
        return position;
    }

    /**
     * @param position The position of the data in interest, which must be
     * valid.
     */
    public final void setPosition(int position) {
        Checks.checkState(position >= 0 && position < window.getRowCount());
        this.position = position;
        this.offset = window.getWindowIndex(position);
    }

    /**
     * @return {@code true} if the underlying window is still open;
     * {@code false} otherwise.
     */
    public boolean isNotEmpty() {
        return !window.isClosed();
    }

    public boolean hasColumn(String columnName) {
        return window.hasColumn(columnName);
    }

    public long getLong(String columnName) {
        return window.getLong3(columnName, position, offset);
    }

    public int getInt(String columnName) {
        return window.getInt2(columnName, position, offset);
    }

    public boolean isNull(String columnName) {
        return window.getBoolean(columnName, position, offset);
    }

    public String getString(String columnName) {
        return window.getString2(columnName, position, offset);
    }

    public float getFloat(String columnName) {
        return window.getFloat2(columnName, position, offset);
    }

    public double getDouble(String columnName) {
        return window.getDouble2(columnName, position, offset);
    }

    public byte[] getBlob(String columnName) {
        return window.getBlob2(columnName, position, offset);
    }

    /** Returns a {@link android.net.Uri} parsed from the column's string value, or null. */
    public Uri getUri(String columnName) {
        String uriString = window.getString2(columnName, position, offset);
        if (uriString == null) {
            return null;
        }
        return Uri.parse(uriString);
    }

    public void copyStringTo(String columnName, CharArrayBuffer buffer) {
        window.copyStringToBuffer2(columnName, position, offset, buffer);
    }

    public boolean isNullByName(String columnName) {
        return window.isNull2(columnName, position, offset);
    }

    @Override
    public int hashCode() {
        return ObjectHashHelper.hash(position, offset, window);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof CursorRow) {
            CursorRow other = (CursorRow) obj;
            return ObjectHashHelper.equal(other.position, position) && ObjectHashHelper.equal(
                                          other.offset, offset) && (other.window == window);
        }
        return false;
    }
}
