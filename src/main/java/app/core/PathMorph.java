/*
 * Base for transforms that apply a matrix to a path.
 */
package app.core;

import android.graphics.Matrix;
import android.graphics.Path;

public abstract class PathMorph {
    public final Matrix matrix = new Matrix();

    public abstract void applyTo(Matrix transform, Path path);
}
