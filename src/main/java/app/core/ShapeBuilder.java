/*
 * Declares three FitResult operations: create one from seven floats, fill a RectF from one, and
 * test one for a boolean.
 */
package app.core;

import android.graphics.RectF;

public interface ShapeBuilder {

    FitResult createPath(float first, float second, float third, float fourth, float fifth, float sixth, float seventh);

    void fillPathRect(RectF bounds, float boundsIndex, FitResult path);

    boolean containsPath(FitResult path);

}
