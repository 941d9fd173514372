/*
 * Draws the shape from BaseDrawable while leaving the RectDrawable's bounds rectangle unpainted,
 * or draws it normally when that rectangle is empty.
 */
package app.core;

import android.graphics.Canvas;
import android.graphics.Region;
import android.os.Build;

public class ClippedDrawable extends BaseDrawable {
    public ClippedDrawable(RectDrawable rectDrawable) {
        super(rectDrawable, null);
    }

    @Override
    public void drawShape(Canvas canvas) {
        if (RectDrawable.getBounds(state).isEmpty()) {
            super.drawShape(canvas);
            return;
        }
        // Leave the cutout area unpainted
        canvas.save();
        // clipOutRect exists from API 26; older devices get the same exclusion with clipRect and
        // Region.Op.DIFFERENCE.
        if (Build.VERSION.SDK_INT >= 26) {
            canvas.clipOutRect(RectDrawable.getBounds(state));
        } else {
            canvas.clipRect(RectDrawable.getBounds(state), Region.Op.DIFFERENCE);
        }
        super.drawShape(canvas);
        canvas.restore();
    }
}
