/*
 * Serves as the base for layers drawn through a matrix: draw starts from a shared identity matrix
 * and leaves the drawing to drawInternal.
 */
package app.core;

import android.graphics.Canvas;
import android.graphics.Matrix;

public abstract class TransformedLayer {
    /**
     * Shared by every instance and by every draw call, so drawInternal must not modify it.
     */
    public static final Matrix IDENTITY_MATRIX = new Matrix();
    public final Matrix localMatrix = new Matrix();

    public final void draw(Layer layer, int alpha, Canvas canvas) {
        drawInternal(IDENTITY_MATRIX, layer, alpha, canvas);
    }

    public abstract void drawInternal(Matrix parentMatrix, Layer layer, int alpha, Canvas canvas);
}
