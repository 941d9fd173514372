/*
 * Path step that adds one cubic Bézier curve, given two control points and an end point. The
 * points live in the segment's local space. applyTo undoes the caller's matrix on the path,
 * appends the curve, and then applies the matrix again.
 */
package app.core;

import android.graphics.Matrix;
import android.graphics.Path;

public class CubicSegment extends PathMorph {

    public float ctrl1X;

    public float ctrl1Y;

    public float ctrl2X;

    public float ctrl2Y;

    public float endX;

    public float endY;

    /**
     * Fields are set through the private setters.
     */
    public CubicSegment(float ctrl1X, float ctrl1Y, float ctrl2X,
                             float ctrl2Y, float endX, float endY) {
        setCtrl1X(ctrl1X);
        setCtrl1Y(ctrl1Y);
        setCtrl2X(ctrl2X);
        setCtrl2Y(ctrl2Y);
        setEndX(endX);
        setEndY(endY);
    }

    @Override
    public void applyTo(Matrix matrix, Path path) {
        // The inherited matrix is scratch space to hold the inverse, and its old contents are
        // overwritten.
        Matrix m = super.matrix;
        matrix.invert(m);
        path.transform(m);
        // cubicTo starts at the path's current point, which is now in local space.
        path.cubicTo(ctrl1X, ctrl1Y, ctrl2X, ctrl2Y, endX, endY);
        // Reapplying the matrix puts both the existing path and the new curve back in the caller's
        // space.
        path.transform(matrix);
    }

    private float getCtrl1X() {
        return ctrl1X;
    }

    private void setCtrl1X(float ctrl1X) {
        this.ctrl1X = ctrl1X;
    }

    private float getCtrl1Y() {
        return ctrl1Y;
    }

    private void setCtrl1Y(float ctrl1Y) {
        this.ctrl1Y = ctrl1Y;
    }

    private float getCtrl2X() {
        return ctrl2X;
    }

    private void setCtrl2X(float ctrl2X) {
        this.ctrl2X = ctrl2X;
    }

    private float getCtrl2Y() {
        return ctrl2Y;
    }

    private void setCtrl2Y(float ctrl2Y) {
        this.ctrl2Y = ctrl2Y;
    }

    private float getEndX() {
        return endX;
    }

    private void setEndX(float endX) {
        this.endX = endX;
    }

    private float getEndY() {
        return endY;
    }

    private void setEndY(float endY) {
        this.endY = endY;
    }
}
