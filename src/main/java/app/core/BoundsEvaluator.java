package app.core;

import android.animation.RectEvaluator;
import android.graphics.Rect;

/** Interpolates between two rectangles, writing each step into the rectangle that it is given. */
public final class BoundsEvaluator extends RectEvaluator {
    public BoundsEvaluator(Rect reuseRect) {
        super(reuseRect);
    }
}
