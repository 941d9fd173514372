package app.core;

import android.graphics.Canvas;

/**
 * A view that a {@link CircularRevealHelper} draws for: it draws and tells its opacity as its own superclass
 * would, bypassing the helper. Views name the two operations under several names; each name hands on to the
 * next in its ring, so that a call of any of them reaches the one that a view overrides.
 */
public interface ViewComponent {

    default void draw3(Canvas canvas) {
        draw2(canvas);
    }

    default void draw2(Canvas canvas) {
        superDraw(canvas);
    }

    default void superDraw(Canvas canvas) {
        draw3(canvas);
    }

    default boolean isOpaque2() {
        return superIsOpaque();
    }

    default boolean superIsOpaque() {
        return isOpaque2();
    }
}
