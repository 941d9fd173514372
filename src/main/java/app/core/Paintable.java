/*
 * Contract for a drawable-backed component tied to a RevealCircle target, covering its drawable,
 * canvas drawing, an overlay color and opacity.
 */
package app.core;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

public interface Paintable extends ViewComponent {
    void setTarget(RevealCircle target);

    void setDrawable(Drawable drawable);

    Drawable getDrawable();

    void invalidateSelf();

    void clear();

    void draw(Canvas canvas);

    void setOverlayColor(int alpha);

    int getOverlayColor();

    boolean isOpaque();

    RevealCircle getRenderer();
}
