package app.core;

import android.graphics.RectF;

/** The size of a shape's corner, measured against the shape's bounds. */
public interface RectSizer {
    float measure(RectF bounds);

    default float resolve(RectF bounds) {
        return measure(bounds);
    }

    default float getCornerSize(RectF bounds) {
        return measure(bounds);
    }

    default float mapRect(RectF bounds) {
        return measure(bounds);
    }
}
