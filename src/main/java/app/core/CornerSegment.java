package app.core;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;

/** The shadow of a straight line of a {@link PathBuilder}, from its start point to the line's end point. */
public class CornerSegment extends TransformedLayer {
    public final PointShape operation;
    public final float startX;
    public final float startY;

    public CornerSegment(PointShape operation, float startX, float startY) {
        this.operation = operation;
        this.startX = startX;
        this.startY = startY;
    }

    @Override
    public void drawInternal(Matrix transform, Layer layer, int shadowElevation, Canvas canvas) {
        float height = PointShape.getPointY(operation) - startY;
        float width = PointShape.getPointX(operation) - startX;
        RectF rect = new RectF(0, 0, (float) Math.hypot(height, width), 0);
        Matrix edgeTransform = new Matrix(transform);
        edgeTransform.preTranslate(startX, startY);
        edgeTransform.preRotate(getAngle());
        layer.drawEdgeShadow(canvas, edgeTransform, rect, shadowElevation);
    }

    /** The direction of the line in degrees. */
    public float getAngle() {
        return (float) Math.toDegrees(Math.atan((PointShape.getPointY(operation) - startY)
                / (PointShape.getPointX(operation) - startX)));
    }
}
