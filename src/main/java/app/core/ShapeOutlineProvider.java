/*
 * Gives a view a rounded-rectangle outline that matches the bounds and shape appearance of its
 * OutlineClipProvider.
 */
package app.core;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

public class ShapeOutlineProvider extends ViewOutlineProvider {

    public final OutlineClipProvider shape;

    public ShapeOutlineProvider(OutlineClipProvider shape) {
        this.shape = shape;
    }

    @Override
    public void getOutline(View view, Outline outline) {
        // With no shape appearance or with empty bounds, the outline is left untouched. Float
        // bounds are truncated to ints, and the corner radius comes from measureWith.
        if (shape.shapeAppearance != null && !shape.bounds.isEmpty()) {
            outline.setRoundRect(
                    (int) shape.bounds.left,
                    (int) shape.bounds.top,
                    (int) shape.bounds.right,
                    (int) shape.bounds.bottom,
                    OutlineClipProvider.measureWith(shape, shape.shapeAppearance, shape.bounds)
            );
        }
    }
}
