package app.core;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;

/**
 * The shadow of a corner made of two lines of a {@link PathBuilder} (start → first point → second point): the two
 * edges and, for a concave corner, the rounded shadow inside it. A convex corner ({@link #getDeviation()} above 0)
 * draws nothing here.
 */
public class CurveSegment extends TransformedLayer {
    public final PointShape operation1;
    public final PointShape operation2;
    public final float startX;
    public final float startY;

    public CurveSegment(PointShape operation1, PointShape operation2, float startX, float startY) {
        this.operation1 = operation1;
        this.operation2 = operation2;
        this.startX = startX;
        this.startY = startY;
    }

    @Override
    public void drawInternal(Matrix transform, Layer layer, int shadowElevation, Canvas canvas) {
        float sweepAngle = getDeviation();
        if (sweepAngle > 0) {
            return;
        }
        float x1 = PointShape.getPointX(operation1);
        float y1 = PointShape.getPointY(operation1);
        float x2 = PointShape.getPointX(operation2);
        float y2 = PointShape.getPointY(operation2);
        double line1Length = Math.hypot(x1 - startX, y1 - startY);
        double line2Length = Math.hypot(x2 - x1, y2 - y1);
        float radius = (float) Math.min(shadowElevation, Math.min(line1Length, line2Length));
        double lengthBeyondCorner = Math.tan(Math.toRadians(-sweepAngle / 2)) * radius;
        if (line1Length > lengthBeyondCorner) {
            RectF rect = new RectF(0, 0, (float) (line1Length - lengthBeyondCorner), 0);
            Matrix edgeTransform = new Matrix(transform);
            edgeTransform.preTranslate(startX, startY);
            edgeTransform.preRotate(getStartAngle());
            layer.drawEdgeShadow(canvas, edgeTransform, rect, shadowElevation);
        }
        RectF cornerRect = new RectF(0, 0, 2 * radius, 2 * radius);
        Matrix cornerTransform = new Matrix(transform);
        cornerTransform.preTranslate(x1, y1);
        cornerTransform.preRotate(getStartAngle());
        cornerTransform.preTranslate((float) (-lengthBeyondCorner - radius), -2 * radius);
        layer.drawInnerCornerShadow(canvas, cornerTransform, cornerRect, shadowElevation, 450, sweepAngle,
                new float[] {(float) (lengthBeyondCorner + radius), 2 * radius});
        if (line2Length > lengthBeyondCorner) {
            RectF rect = new RectF(0, 0, (float) (line2Length - lengthBeyondCorner), 0);
            Matrix edgeTransform = new Matrix(transform);
            edgeTransform.preTranslate(x1, y1);
            edgeTransform.preRotate(getEndAngle());
            edgeTransform.preTranslate((float) lengthBeyondCorner, 0);
            layer.drawEdgeShadow(canvas, edgeTransform, rect, shadowElevation);
        }
    }

    /** The direction of the first line in degrees. */
    public float getStartAngle() {
        return (float) Math.toDegrees(Math.atan((PointShape.getPointY(operation1) - startY)
                / (PointShape.getPointX(operation1) - startX)));
    }

    /** The direction of the second line in degrees. */
    public float getEndAngle() {
        return (float) Math.toDegrees(Math.atan((PointShape.getPointY(operation2) - PointShape.getPointY(operation1))
                / (PointShape.getPointX(operation2) - PointShape.getPointX(operation1))));
    }

    /** The turn from the first line to the second, in degrees between -180 and 180. */
    public float getDeviation() {
        float sweepAngle = (getEndAngle() - getStartAngle() + 360) % 360;
        if (sweepAngle > 180) {
            sweepAngle -= 360;
        }
        return sweepAngle;
    }
}
