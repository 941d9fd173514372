package app.core;

import android.graphics.RectF;

public interface ShapeBuilder {

    ShapePath createPath(float first, float second, float third, float fourth, float fifth, float sixth, float seventh);

    void fillPathRect(RectF bounds, float boundsIndex, ShapePath path);

    boolean containsPath(ShapePath path);

}
