/*
 * Draws an arc shadow: on each draw it reads the bounds and both angles from the ArcShape, builds
 * a RectF, and passes these with the parent matrix and alpha to the layer's drawArcShadow.
 */
package app.core;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;

public class RectShapeOp extends TransformedLayer {
  public final ArcShape shape;

  public RectShapeOp(ArcShape shape) {
    this.shape = shape;
  }

  @Override
  public void drawInternal(
      Matrix parentMatrix, Layer parentCanvas, int parentAlpha, Canvas canvas) {
    float startAngle = ArcShape.readStartAngle(shape);
    float sweepAngle = ArcShape.readSweepAngle(shape);
    // A new RectF is made on every call, so each draw uses the shape's current bounds.
    parentCanvas.drawArcShadow(
        canvas,
        parentMatrix,
        new RectF(ArcShape.readLeft(shape), ArcShape.readTop(shape), ArcShape.readRight(shape), ArcShape.readBottom(shape)),
        parentAlpha,
        startAngle,
        sweepAngle);
  }
}
