/*
 * Path morph that draws a straight line to a stored point in the path's untransformed coordinates.
 * The static helpers read and write pointX and pointY, and each setter returns the value it
 * assigned.
 */
package app.core;

import android.graphics.Matrix;
import android.graphics.Path;

public class PointShape extends PathMorph {
    public float pointX;
    public float pointY;

    public static float getPointY(PointShape pointShape) {
        return pointShape.pointY;
    }

    public static float getPointX(PointShape pointShape) {
        return pointShape.pointX;
    }

    public static float setPointX(PointShape pointShape, float f) {
        pointShape.pointX = f;
        return f;
    }

    public static float setPointY(PointShape pointShape, float f) {
        pointShape.pointY = f;
        return f;
    }

    @Override
    public void applyTo(Matrix matrix, Path path) {
        Matrix matrix2 = super.matrix;
        // Writes the inverse into the inherited matrix field, replacing its contents, so the path
        // is moved back before the line is added.
        matrix.invert(matrix2);
        path.transform(matrix2);
        path.lineTo(this.pointX, this.pointY);
        // Reapplies the original matrix, so the new segment ends up transformed like the rest of
        // the path.
        path.transform(matrix);
    }
}
