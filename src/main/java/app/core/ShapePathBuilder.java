/*
 * Builds the outline Path of a shape with four corners and four edges inside a bounding rectangle.
 * Each corner curve is generated in a local frame and placed by a matrix that translates to a
 * bounds corner and rotates by a multiple of 90 degrees; a second matrix per corner sits at that
 * curve's end, and the edge toward the next corner is drawn in it. The first loop builds every
 * corner and its matrices, the second joins them into the output path, since joining corner i
 * reads corner i + 1. Edges that may overlap a corner are gathered in a separate path merged by
 * union at the end.
 */
package app.core;

import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.os.Build;

public class ShapePathBuilder {
    /**
     * Slot i holds the curve produced by corner shape i, in its local unrotated frame.
     */
    public final PathBuilder[] edges = new PathBuilder[4];

    /**
     * Slot i places corner i: translate to a bounds corner, then rotate; edgeInverseTransforms[i]
     * is a frame at that corner's end point with the same rotation.
     */
    public final Matrix[] edgeTransforms = new Matrix[4];
    public final Matrix[] edgeInverseTransforms = new Matrix[4];
    /**
     * Scratch objects reused on every call, so one instance must not compute two paths at once;
     * getInstance returns a single shared instance.
     */
    public final PointF tempPoint = new PointF();
    public final Path cornerPath = new Path();
    public final Path boundsPath = new Path();
    public final PathBuilder tempEdge = new PathBuilder();

    public final float[] tempPoints = new float[2];
    public final float[] tempPoints2 = new float[2];
    public final Path edgePath = new Path();
    public final Path edgeBounds = new Path();

    /**
     * When false, every edge is drawn straight into the output path with no overlap test and no
     * union.
     */
    public boolean clipEnabled = true;

    public ShapePathBuilder() {
        for (int i = 0; i < 4; ++i) {
            edges[i] = new PathBuilder();
            edgeTransforms[i] = new Matrix();
            edgeInverseTransforms[i] = new Matrix();
        }
    }

    public static ShapePathBuilder getInstance() {
        return SharedState4.sharedInstance;
    }

    public void calculatePath(
        BaseConfig state,
        float interpolation,
        RectF bounds,
        Path path) {
        // Same as the callback variant with no renderer, so nothing is recorded.
        calculatePathWithCallback(state, interpolation, bounds, null, path);
    }

    public void calculatePathWithCallback(
        BaseConfig state,
        float interpolation,
        RectF bounds,
        MatrixRenderer shadowCompatOperationCallback,
        Path path) {
        // rewind empties the paths while keeping their allocated storage for reuse.
        path.rewind();
        cornerPath.rewind();
        boundsPath.rewind();

        // boundsPath holds the bounds rectangle for the clipping step in appendEdgeCorner.
        boundsPath.addRect(bounds, Path.Direction.CW);

        PathShape data = new PathShape(state, interpolation, bounds, shadowCompatOperationCallback, path);

        int edgeType;
        // All four corners and both matrices per corner must exist before the join loop, because
        // joining corner i also reads corner i + 1, wrapping 3 to 0.
        for (edgeType = 0; edgeType < 4; ++edgeType) {
            appendEdgePath(data, edgeType);
            appendCornerPath(edgeType);
        }
        for (edgeType = 0; edgeType < 4; ++edgeType) {
            // Per index: line to the start of corner i (a move for the first), draw the corner,
            // then draw the edge toward the next corner.
            appendEdgeStart(data, edgeType);
            appendEdgeCorner(data, edgeType);
        }
        // Closing adds the segment from the last edge's end back to the first corner's start.
        path.close();
        cornerPath.close();
        // Add corner paths into the final path.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && !cornerPath.isEmpty()) {
            // Path.op exists from API 19, and an empty cornerPath is skipped since a union with it
            // changes nothing.
            path.op(cornerPath, Path.Op.UNION);
        }
    }

    private void appendEdgePath(PathShape data, int edgeType) {
        RectSizer edgeSize = getEdgeCurve(edgeType, data.config);
        BaseShape corner = getCornerCurve(edgeType, data.config);
        // Each corner is built with a 90-degree angle in its local frame; the matrix set below
        // puts it in place.
        corner.appendTo(edges[edgeType], 90, data.strokeWidth, data.bounds, edgeSize);
        float angle = getRotation(edgeType);
        // Rotate "edge" matrix and corner matrix to the correct orientation.
        edgeTransforms[edgeType].reset();
        // Corner 0 sits at the top-right, 1 at bottom-right, 2 at bottom-left and 3 at top-left,
        // so indices run clockwise.
        setCornerPoint(edgeType, data.bounds, tempPoint);
        edgeTransforms[edgeType].setTranslate(tempPoint.x, tempPoint.y);
        // preRotate makes the rotation apply first about the local origin, and the translation
        // then moves the rotated curve onto the corner.
        edgeTransforms[edgeType].preRotate(angle);
    }

    private void appendCornerPath(int edgeType) {
        // The end of corner i, mapped into shape coordinates, becomes the origin of a frame with
        // the same rotation; the edge leaving this corner is drawn in that frame.
        tempPoints[0] = edges[edgeType].getLastX();
        tempPoints[1] = edges[edgeType].getLastY();
        edgeTransforms[edgeType].mapPoints(tempPoints);
        float angle = getRotation(edgeType);
        edgeInverseTransforms[edgeType].reset();
        edgeInverseTransforms[edgeType].setTranslate(tempPoints[0], tempPoints[1]);
        edgeInverseTransforms[edgeType].preRotate(angle);
    }

    private void appendEdgeStart(PathShape data, int edgeType) {
        tempPoints[0] = edges[edgeType].getStartX();
        tempPoints[1] = edges[edgeType].getStartY();
        edgeTransforms[edgeType].mapPoints(tempPoints);
        // Only the first corner opens a contour; later ones connect by a straight line from the
        // previous edge's end.
        if (edgeType == 0) {
            data.path.moveTo(tempPoints[0], tempPoints[1]);
        } else {
            data.path.lineTo(tempPoints[0], tempPoints[1]);
        }
        // The renderer, when present, receives the same corner and matrix used for the path.
        edges[edgeType].drawTo(edgeTransforms[edgeType], data.path);
        if (data.renderer != null) {
            data.renderer.recordEdge(edges[edgeType], edgeTransforms[edgeType], edgeType);
        }
    }

    private void appendEdgeCorner(PathShape data, int edgeType) {
        // Wraps 3 to 0 so the last edge runs back to the first corner.
        int nextEdge = (edgeType + 1) % 4;
        tempPoints[0] = edges[edgeType].getLastX();
        tempPoints[1] = edges[edgeType].getLastY();
        edgeTransforms[edgeType].mapPoints(tempPoints);
        tempPoints2[0] = edges[nextEdge].getStartX();
        tempPoints2[1] = edges[nextEdge].getStartY();
        edgeTransforms[nextEdge].mapPoints(tempPoints2);

        // Gap between this corner's end and the next corner's start, reduced by 0.001 and floored
        // at 0: a gap of 100.0 gives 99.999, a gap of 0.0005 gives 0.
        float distance = (float) Math.hypot(tempPoints[0] - tempPoints2[0], tempPoints[1] - tempPoints2[1]);
        distance = Math.max(distance - 0.001f, 0);
        float edgeDistance = edgeDistance(data.bounds, edgeType);

        // The edge treatment draws from tempEdge's local origin, which edgeInverseTransforms puts
        // at this corner's end.
        tempEdge.moveTo(0, 0);
        Renderer edgeTreatment = getEdgeTreatment(edgeType, data.config);
        edgeTreatment.draw(distance, edgeDistance, data.strokeWidth, tempEdge);

        // Clip the edge against the bounds and route it through the corner path when it may overlap.
        edgePath.reset();
        tempEdge.drawTo(edgeInverseTransforms[edgeType], edgePath);
        // The edge goes to cornerPath when clipping is on, Path.op is available, and either the
        // treatment reports isSupported or the drawn edge overlaps this or the next corner;
        // otherwise it continues the main outline.
        if (clipEnabled
            && (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
            && (edgeTreatment.isSupported()
            || edgeIntersects(edgePath, edgeType)
            || edgeIntersects(edgePath, nextEdge))) {
            edgePath.op(edgePath, boundsPath, Path.Op.DIFFERENCE);
            // In that case the edge opens its own contour in cornerPath at its mapped start point,
            // and the final union merges it with the outline.
            tempPoints[0] = tempEdge.getStartX();
            tempPoints[1] = tempEdge.getStartY();
            edgeInverseTransforms[edgeType].mapPoints(tempPoints);
            cornerPath.moveTo(tempPoints[0], tempPoints[1]);
            tempEdge.drawTo(edgeInverseTransforms[edgeType], cornerPath);
        } else {
            // Continues the current contour of the main path from the corner's end.
            tempEdge.drawTo(edgeInverseTransforms[edgeType], data.path);
        }
        if (data.renderer != null) {
            data.renderer.recordCorner(tempEdge, edgeInverseTransforms[edgeType], edgeType);
        }
    }

    private boolean edgeIntersects(Path edgePath, int edgeType) {
        edgeBounds.reset();
        // Draws corner edgeType in shape coordinates as the region to test against.
        edges[edgeType].drawTo(edgeTransforms[edgeType], edgeBounds);
        RectF edgeBoundsRectF = new RectF();
        edgePath.computeBounds(edgeBoundsRectF, true);
        edgeBounds.computeBounds(edgeBoundsRectF, true);

        // edgePath is replaced by its intersection with the corner, so the caller's path is
        // changed in place.
        edgePath.op(edgeBounds, Path.Op.INTERSECT);
        edgePath.computeBounds(edgeBoundsRectF, true);
        float epsilon = 1f;
        // Returns true when the intersection's bounding box is non-empty.
        return !edgeBoundsRectF.isEmpty()
            || (edgeBoundsRectF.width() > epsilon && edgeBoundsRectF.height() > epsilon);
    }

    private float edgeDistance(RectF bounds, int edgeType) {
        tempPoints[0] = edges[edgeType].lastX;
        tempPoints[1] = edges[edgeType].lastY;
        edgeTransforms[edgeType].mapPoints(tempPoints);
        // Corners 1 and 3 measure horizontally from the bounds' center x, corners 0 and 2
        // vertically from center y; bounds 0 to 200 wide with corner 1 ending at x = 180 give |100
        // - 180| = 80.
        return edgeType == 1 || edgeType == 3
            ? Math.abs(bounds.centerX() - tempPoints[0])
            : Math.abs(bounds.centerY() - tempPoints[1]);
    }

    /**
     * Index 0 and any out-of-range index fall back to the slot-0 getter, the same mapping used by
     * the two lookups below.
     */
    private BaseShape getCornerCurve(int index, BaseConfig state) {
        switch (index) {
            case 1:
                return state.cornerShape1();
            case 2:
                return state.cornerShape2();
            case 3:
                return state.cornerShape3();
            case 0:
            default:
                return state.cornerShape0();
        }
    }

    private RectSizer getEdgeCurve(int index, BaseConfig state) {
        switch (index) {
            case 1:
                return state.edgeSize1();
            case 2:
                return state.edgeSize2();
            case 3:
                return state.edgeSize3();
            case 0:
            default:
                return state.edgeSize0();
        }
    }

    private Renderer getEdgeTreatment(int index, BaseConfig state) {
        switch (index) {
            case 1:
                return state.edgeTreatment1();
            case 2:
                return state.edgeTreatment2();
            case 3:
                return state.edgeTreatment3();
            case 0:
            default:
                return state.edgeTreatment0();
        }
    }

    private void setCornerPoint(int index, RectF bounds, PointF point) {
        switch (index) {
            case 1:
                point.set(bounds.right, bounds.bottom);
                break;
            case 2:
                point.set(bounds.left, bounds.bottom);
                break;
            case 3:
                point.set(bounds.left, bounds.top);
                break;
            case 0:
            default:
                point.set(bounds.right, bounds.top);
        }
    }

    private float getRotation(int index) {
        // Rotation per index: 0 gives 90, 1 gives 180, 2 gives 270 and 3 gives 0 degrees; index 2
        // is (3 % 4) * 90 = 270.
        return (index + 1) % 4 * 90;
    }

    public void setClipEnabled(boolean clipEnabled) {
        // Takes effect on the next path calculation.
        this.clipEnabled = clipEnabled;
    }
}
