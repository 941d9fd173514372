/*
 * Declares a drawing callback whose default draw forwards straight to draw2.
 */
package app.core;

import android.graphics.Canvas;

public interface CanvasRenderer {
    void draw2(Canvas canvas);

    default void draw(Canvas canvas) {
        draw2(canvas);
    }
}
