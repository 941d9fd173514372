/*
 * Appends an elliptical arc, stored as a bounding box plus start and sweep angles, to a path that
 * a morph matrix has already transformed. The constructor fills the box through the private
 * setters, and the angles stay at zero until the static writers set them. applyTo maps the path
 * back into the shape's own space with the inverse matrix, adds the arc there, then maps the whole
 * path forward again. The static read and write helpers simply route to the private getters and
 * setters.
 */
package app.core;

import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.RectF;

public class ArcShape extends PathMorph {
  /**
   * The box and angle fields are written by the constructor and the static writers, and read by
   * applyTo through the private getters.
   */
  @Deprecated
  public float left;
  
  @Deprecated
  public float top;
  
  @Deprecated
  public float right;
  
  @Deprecated
  public float bottom;
  
  @Deprecated
  public float startAngle;
  
  @Deprecated
  public float sweepAngle;
  
  /**
   * Scratch rectangle shared by all instances and overwritten on each applyTo call.
   */
  public static final RectF arcBounds = new RectF();
  
  public static float readTop(ArcShape shape) {
    return shape.getTop();
  }
  
  public static float readBottom(ArcShape shape) {
    return shape.getBottom();
  }
  
  public static float readRight(ArcShape shape) {
    return shape.getRight();
  }
  
  public static float readLeft(ArcShape shape) {
    return shape.getLeft();
  }
  
  public static void writeStartAngle(ArcShape shape, float angle) {
    shape.setStartAngle(angle);
  }
  
  public static void writeSweepAngle(ArcShape shape, float angle) {
    shape.setSweepAngle(angle);
  }
  
  public static float readStartAngle(ArcShape shape) {
    return shape.getStartAngle();
  }
  
  public static float readSweepAngle(ArcShape shape) {
    return shape.getSweepAngle();
  }
  
  private float getLeft() {
    return this.left;
  }
  
  private float getTop() {
    return this.top;
  }
  
  private float getRight() {
    return this.right;
  }
  
  private float getBottom() {
    return this.bottom;
  }
  
  private void setLeft(float left) {
    this.left = left;
  }
  
  private void setTop(float top) {
    this.top = top;
  }
  
  private void setRight(float right) {
    this.right = right;
  }
  
  private void setBottom(float bottom) {
    this.bottom = bottom;
  }
  
  private float getStartAngle() {
    return this.startAngle;
  }
  
  private float getSweepAngle() {
    return this.sweepAngle;
  }
  
  private void setStartAngle(float startAngle) {
    this.startAngle = startAngle;
  }
  
  private void setSweepAngle(float sweepAngle) {
    this.sweepAngle = sweepAngle;
  }
  
  public ArcShape(float left, float top, float right, float bottom) {
    setLeft(left);
    setTop(top);
    setRight(right);
    setBottom(bottom);
  }
  
  @Override
  public void applyTo(Matrix morphMatrix, Path outPath) {
    // The inherited matrix field serves as storage for the inverse, because invert writes its
    // result into the matrix it is given.
    Matrix inverse = super.matrix;
    morphMatrix.invert(inverse);
    // Undoing the morph first lets the arc be added in the same untransformed coordinates as the
    // stored box.
    outPath.transform(inverse);
    RectF arcBounds2 = arcBounds;
    arcBounds2.set(getLeft(), getTop(), getRight(), getBottom());
    // With forceMoveTo false, a line joins the path's current point to the arc's start instead of
    // opening a new contour.
    outPath.arcTo(arcBounds2, getStartAngle(), getSweepAngle(), false);
    // Reapplying the morph puts both the earlier path and the new arc back in transformed space.
    outPath.transform(morphMatrix);
  }
}
