package app.core;

import android.graphics.Matrix;
import android.graphics.Path;

/** A quadratic curve of a {@link PathBuilder}: its control point (left, top) and its end point (right, bottom). */
public class OvalSegment extends PathMorph {
    public float left;
    public float top;
    public float right;
    public float bottom;

    public static void setLeft(OvalSegment segment, float value) {
        segment.left = value;
    }

    public static void setTop(OvalSegment segment, float value) {
        segment.top = value;
    }

    public static void setRight(OvalSegment segment, float value) {
        segment.right = value;
    }

    public static void setBottom(OvalSegment segment, float value) {
        segment.bottom = value;
    }

    @Override
    public void applyTo(Matrix transform, Path path) {
        Matrix inverse = super.matrix;
        transform.invert(inverse);
        path.transform(inverse);
        path.quadTo(left, top, right, bottom);
        path.transform(transform);
    }
}
