package app.core;

import android.graphics.RectF;

/**
 * The treatment of a shape's corner: adds the corner's outline to a {@link PathBuilder}, for a corner of the given
 * angle, interpolation (0 = square corner, 1 = full treatment) and size. Subclasses define the path under one of
 * the method names below; each hands on to the next, and the last adds nothing (a square corner).
 */
public class BaseShape {
    public void appendTo(PathBuilder pathBuilder, float angle, float interpolation, RectF bounds, RectSizer size) {
        addToPath(pathBuilder, angle, interpolation, size.measure(bounds));
    }

    public void addToPath(PathBuilder pathBuilder, float angle, float interpolation, float radius) {
        buildCornerPath(pathBuilder, angle, interpolation, radius);
    }

    public void buildCornerPath(PathBuilder pathBuilder, float angle, float interpolation, float radius) {
    }
}
