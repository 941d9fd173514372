package app.core;

import android.graphics.Point;
import android.graphics.Rect;
import android.view.Display;
import android.view.WindowManager;

/** The bounds of the window, as the real size of its display (API 17). */
public final class WindowBoundsApi17 {
    private WindowBoundsApi17() {
    }

    public static Rect getBounds(WindowManager windowManager) {
        Display display = windowManager.getDefaultDisplay();
        Point size = new Point();
        display.getRealSize(size);
        return new Rect(0, 0, size.x, size.y);
    }
}
