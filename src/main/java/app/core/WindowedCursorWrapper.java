/*
 * Wraps a cursor and finds the AbstractWindowedCursor beneath up to ten CursorWrapper layers.
 * Window calls (getWindow, setWindow, fillWindow, onMove) go straight to that inner cursor. The
 * constructor throws IllegalArgumentException, naming the class it reached, when no windowed
 * cursor lies within that depth.
 */
package app.core;

import android.database.AbstractWindowedCursor;
import android.database.CrossProcessCursor;
import android.database.Cursor;
import android.database.CursorWindow;
import android.database.CursorWrapper;

public class WindowedCursorWrapper extends CursorWrapper implements CrossProcessCursor {
    public AbstractWindowedCursor windowedCursor;

    public WindowedCursorWrapper(final Cursor cursor2) {
        super(cursor2);
        Cursor cursor = cursor2;
        int wrapCount = 0;
        // At most ten layers are removed, so a windowed cursor nested under eleven wrappers is
        // rejected.
        while (wrapCount < 10 && cursor instanceof CursorWrapper) {
            cursor = ((CursorWrapper) cursor).getWrappedCursor();
            wrapCount++;
        }

        if (!(cursor instanceof AbstractWindowedCursor)) {
            // Decode the obfuscated message prefix
            final short key = (short) (MaskSource.value() ^ 0xffff8ddd);
            final int[] codes = new int["".length()];
            final CodePointIterator iterator = new CodePointIterator("");
            int i = 0;
            while (iterator.hasNext()) {
                final int codePoint = iterator.next();
                final CharCodec codec = CharCodec.of(codePoint);
                // Each code point is lowered by the key XORed with its index, forming the message
                // prefix.
                codes[i] = codec.fromCode(codec.toCode(codePoint) - (key ^ i));
                i++;
            }
            throw new IllegalArgumentException(new StringBuilder()
                    .append(new String(codes, 0, i))
                    .append(cursor.getClass().getName())
                    .toString());
        }
        // The superclass still wraps the original cursor, so the methods not overridden here act
        // on that outer cursor.
        windowedCursor = (AbstractWindowedCursor) cursor;
    }

    @Override
    public CursorWindow getWindow() {
        return windowedCursor.getWindow();
    }

    public void setWindow(final CursorWindow cursorWindow) {
        windowedCursor.setWindow(cursorWindow);
    }

    @Override
    public void fillWindow(final int position, final CursorWindow cursorWindow) {
        windowedCursor.fillWindow(position, cursorWindow);
    }

    @Override
    public boolean onMove(final int oldPosition, final int newPosition) {
        return windowedCursor.onMove(oldPosition, newPosition);
    }

    @Override
    public Cursor getWrappedCursor() {
        // Returns the inner windowed cursor directly, skipping any wrappers in between.
        return windowedCursor;
    }

}
