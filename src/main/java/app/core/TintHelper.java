package app.core;

import android.graphics.Outline;
import android.graphics.Path;
import android.os.Build;

/** Drawable helpers. */
public final class TintHelper {
    private TintHelper() {
    }

    /** Sets the outline to the path, as far as the platform allows (convex paths only before Android 11). */
    public static void applyOutline(Outline outline, Path path) {
        if (Build.VERSION.SDK_INT >= 30) {
            outline.setPath(path);
        } else if (Build.VERSION.SDK_INT >= 29) {
            try {
                outline.setConvexPath(path);
            } catch (IllegalArgumentException ignored) {
                // the path is not convex: no outline
            }
        } else if (path.isConvex()) {
            outline.setConvexPath(path);
        }
    }
}
