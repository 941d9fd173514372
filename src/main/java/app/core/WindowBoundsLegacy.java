package app.core;

import android.graphics.Rect;
import android.view.Display;
import android.view.WindowManager;

/** The bounds of the window, as the size of its display (before API 17). */
public final class WindowBoundsLegacy {
    private WindowBoundsLegacy() {
    }

    @SuppressWarnings("deprecation")
    public static Rect getBounds(WindowManager windowManager) {
        Display display = windowManager.getDefaultDisplay();
        return new Rect(0, 0, display.getWidth(), display.getHeight());
    }
}
