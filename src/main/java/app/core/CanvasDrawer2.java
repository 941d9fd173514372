/*
 * Renders a Background by fetching its drawable through Background.getDrawable and drawing that
 * drawable onto whatever canvas draw2 receives.
 */
package app.core;

import android.graphics.Canvas;

public class CanvasDrawer2 implements CanvasRenderer {

    public final Background background;

    public CanvasDrawer2(Background background) {

        this.background = background;
    }

    @Override
    public void draw2(Canvas canvas) {

        Background.getDrawable(background).draw(canvas);

    }

}
