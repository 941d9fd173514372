/*
 * Immutable record of a path with its stroke width, bounds, config and renderer. The Path and
 * RectF are stored as given, not copied, so later changes to them show through.
 */
package app.core;

import android.graphics.Path;
import android.graphics.RectF;

public final class PathShape {
    public final BaseConfig config;
    public final Path path;
    public final MatrixRenderer renderer;
    public final float strokeWidth;
    public final RectF bounds;

    public PathShape(BaseConfig config, float strokeWidth, RectF bounds, MatrixRenderer renderer, Path path) {
        this.renderer = renderer;
        this.config = config;
        this.strokeWidth = strokeWidth;
        this.bounds = bounds;
        this.path = path;
    }
}
