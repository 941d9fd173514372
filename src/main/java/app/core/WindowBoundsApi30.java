package app.core;

import android.graphics.Rect;
import android.view.WindowManager;

/** The bounds of the current window (API 30). */
public final class WindowBoundsApi30 {
    private WindowBoundsApi30() {
    }

    public static Rect getCurrentWindowBounds(WindowManager windowManager) {
        return windowManager.getCurrentWindowMetrics().getBounds();
    }
}
