/*
 * Records a path as two lists. segments holds drawable pieces that drawTo replays into an android
 * Path. segmentsList holds TransformedLayer pieces joined by arc sweeps at the pen, and transform
 * packs them into a ContentGroup with a copy of the matrix. lineTo, quadTo and addEllipticalArc
 * give each piece a start and end direction, and sweepTo inserts a joining arc whenever the
 * running angle must turn by at most a half turn to meet the next piece. addArc and addCubic only
 * add to segments and set curved, while reset clears both lists, the pen and the flag.
 */
package app.core;

import android.graphics.Matrix;
import android.graphics.Path;

import java.util.ArrayList;
import java.util.List;

/**
 * Records path operations, tracking the pen position and a running angle
 * used to build the list of transformed segments.
 */
public class PathBuilder {

  /**
   * moveTo uses this as the start angle, and lineTo and quadTo add it to the segment angles.
   */
  public static final float THREE_QUARTER_TURN = 270f;
  public static final float HALF_TURN = 180f;
  public final List<TransformedLayer> segmentsList;
  public final List<PathMorph> segments;
  /* "Pen" coordinates */
  @Deprecated public float lastX;
  @Deprecated public float lastY;
  @Deprecated public float startX;
  @Deprecated public float startY;
  @Deprecated public float currentAngle;
  @Deprecated public float endAngle;
  public boolean curved = false;

  /**
   * Creates a builder whose pen starts at the given point.
   */
  public PathBuilder(float startX, float startY) {
    segments = new ArrayList<PathMorph>();
    segmentsList = new ArrayList<TransformedLayer>();
    moveTo(startX, startY);
  }

  /**
   * Creates a builder whose pen starts at (0,0).
   */
  public PathBuilder() {
    this(0, 0);
  }

  public void moveTo(float x, float y) {
    // Moving starts a new path: both lists are cleared, and with a zero sweep the end angle equals
    // the start angle of 270.
    reset(x, y, THREE_QUARTER_TURN, 0f);
  }

  public void reset(float x, float y, float startAngle, float sweepAngle) {
    startX = x;
    startY = y;
    lastX = x;
    lastY = y;
    currentAngle = startAngle;
    // Positive sums wrap into the 0 to 360 range; for example, start 270 with sweep 180 gives 90.
    // A negative sum stays negative under Java's %.
    endAngle = (startAngle + sweepAngle) % 360;
    segments.clear();
    segmentsList.clear();
    curved = false;
  }

  public void lineTo(float x1, float y1) {
    PointShape point = new PointShape();
    PointShape.setPointX(point, x1);
    PointShape.setPointY(point, y1);
    segments.add(point);
    // The corner is built from the previous pen position before lastX and lastY move to the new
    // point.
    CornerSegment corner = new CornerSegment(point, getLastX(), getLastY());
    // A straight line keeps one direction, so its start and end angles are the same.
    addSegment(corner, corner.getAngle() + THREE_QUARTER_TURN,
        corner.getAngle() + THREE_QUARTER_TURN);
    lastX = x1;
    lastY = y1;
  }

  public void quadTo(float x1, float y1, float x2, float y2) {
    // If the control point matches either end within 0.001, the curve is straight and falls back
    // to a single lineTo.
    if (Math.abs(x1 - getLastX()) < 0.001f && Math.abs(y1 - getLastY()) < 0.001f
        || Math.abs(x1 - x2) < 0.001f && Math.abs(y1 - y2) < 0.001f) {
      lineTo(x2, y2);
      return;
    }
    PointShape point1 = new PointShape();
    PointShape.setPointX(point1, x1);
    PointShape.setPointY(point1, y1);
    PointShape point2 = new PointShape();
    PointShape.setPointX(point2, x2);
    PointShape.setPointY(point2, y2);
    CurveSegment curve = new CurveSegment(point1, point2, getLastX(), getLastY());
    // A positive deviation replaces the curve with two lines through the control point, and each
    // line does its own sweep handling.
    if (curve.getDeviation() > 0) {
      lineTo(x1, y1);
      lineTo(x2, y2);
      return;
    }
    segments.add(point1);
    segments.add(point2);
    addSegment(curve, curve.getStartAngle() + THREE_QUARTER_TURN,
        curve.getEndAngle() + THREE_QUARTER_TURN);
    lastX = x2;
    lastY = y2;
  }

  public void addArc(float x1, float y1, float x2, float y2) {
    OvalSegment oval = new OvalSegment();
    OvalSegment.setLeft(oval, x1);
    OvalSegment.setTop(oval, y1);
    OvalSegment.setRight(oval, x2);
    OvalSegment.setBottom(oval, y2);
    segments.add(oval);
    curved = true;
    lastX = x2;
    lastY = y2;
  }

  public void addCubic(
      float x0, float y0, float x1, float y1, float x2, float y2) {
    CubicSegment cubic = new CubicSegment(x0, y0, x1, y1, x2, y2);
    segments.add(cubic);
    curved = true;
    lastX = x2;
    lastY = y2;
  }

  public void addEllipticalArc(float rx, float ry, float phi, float fa, float fs,
      float rotationXAxis) {
    ArcShape arc = new ArcShape(rx, ry, phi, fa);
    ArcShape.writeStartAngle(arc, fs);
    ArcShape.writeSweepAngle(arc, rotationXAxis);
    this.segments.add(arc);
    RectShapeOp mortarSegment = new RectShapeOp(arc);
    float endPrime = fs + rotationXAxis;
    boolean counterClockwise = rotationXAxis < 0;
    // A negative sweep flips the recorded directions by a half turn. For example, fs 30 with sweep
    // -90 gives endPrime -60, start 210 and end 120.
    float startAngle = counterClockwise ? (fs + HALF_TURN) % 360 : fs;
    float endAngle = counterClockwise ? (endPrime + HALF_TURN) % 360 : endPrime;
    this.addSegment(mortarSegment, startAngle, endAngle);
    // rx, ry, phi and fa are used as the left, top, right and bottom of a box, and the pen moves
    // to the point at angle endPrime on the ellipse that fills it. For example, box 0,0 to 100,50
    // with endPrime 90 gives x 50 and y 50.
    this.lastX = (rx + phi) * 0.5f
        + ((phi - rx) / 2) * (float) Math.cos(Math.toRadians(endPrime));
    this.lastY = (ry + fa) * 0.5f
        + ((fa - ry) / 2) * (float) Math.sin(Math.toRadians(endPrime));
  }

  public void drawTo(Matrix scaleOffsetTransform, Path target) {
    for (int i = 0, size = segments.size(); i < size; i++) {
      segments.get(i).applyTo(scaleOffsetTransform, target);
    }
  }

  public TransformedLayer transform(Matrix scaleOffsetTransform) {
    // The sweep to the end angle set by reset happens first, so any closing arc is included. The
    // matrix and the list are then copied, so later changes to either leave the result as it is.
    sweepTo(getEndAngle());
    Matrix transform = new Matrix(scaleOffsetTransform);
    ArrayList segs = new ArrayList(segmentsList);
    ContentGroup mg = new ContentGroup(this, segs, transform);
    return mg;
  }

  /**
   * @param segment    to be added
   * @param startAngle start angle
   * @param endAngle   end angle
   */
  private void addSegment(TransformedLayer segment, float startAngle, float endAngle) {
    // The sweep runs first, so a joining arc lands in segmentsList before the segment it leads
    // into. The running angle then takes the segment's end angle.
    sweepTo(startAngle);
    segmentsList.add(segment);
    currentAngle = endAngle;
  }

  public boolean isCurved() {
    return curved;
  }
  /**
   * @param targetAngle target angle to sweep to
   */
  private void sweepTo(float targetAngle) {
    if (getCurrentAngle() == targetAngle) {
      return;
    }
    // Adding 360 before % keeps the sweep non-negative for angles in 0 to 360; for example,
    // current 350 and target 10 give 20. Turns above a half turn add nothing and leave
    // currentAngle as it was.
    float sweepAngle = (targetAngle - getCurrentAngle() + 360) % 360;
    if (sweepAngle > HALF_TURN) {
      return;
    }
    // Every corner of the arc's box is the pen position, so the joining arc sits at the current
    // point and only carries the angle range.
    ArcShape arc = new ArcShape(getLastX(), getLastY(), getLastX(), getLastY());
    ArcShape.writeStartAngle(arc, getCurrentAngle());
    ArcShape.writeSweepAngle(arc, sweepAngle);
    segmentsList.add(new RectShapeOp(arc));
    currentAngle = targetAngle;
  }

  public float getStartX() {
    return startX;
  }

  public float getStartY() {
    return startY;
  }

  public float getLastX() {
    return lastX;
  }

  public float getLastY() {
    return lastY;
  }

  private float getCurrentAngle() {
    return currentAngle;
  }

  private float getEndAngle() {
    return endAngle;
  }

  private void setStartX(float startX) {
    this.startX = startX;
  }

  @SuppressWarnings("unused")
  private void setStartY(float startY) {
    this.startY = startY;
  }

  private void setLastX(float lastX) {
    this.lastX = lastX;
  }

  private void setLastY(float lastY) {
    this.lastY = lastY;
  }

  @SuppressWarnings("unused")
  private void setCurrentAngle(float currentAngle) {
    this.currentAngle = currentAngle;
  }

  @SuppressWarnings("unused")
  private void setEndAngle(float endAngle) {
    this.endAngle = endAngle;
  }

}
