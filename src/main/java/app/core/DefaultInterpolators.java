package app.core;

import android.animation.TimeInterpolator;
import android.view.animation.PathInterpolator;

/** Easings used when the theme gives none: sliding in decelerates, sliding out accelerates. */
public final class DefaultInterpolators {
    /** Linear out, slow in. */
    public static final TimeInterpolator slideIn = IntInterpolator.scaleInterpolator;
    /** Fast out, linear in. */
    public static final TimeInterpolator slideOut = new PathInterpolator(0.4f, 0.0f, 1.0f, 1.0f);

    private DefaultInterpolators() {
    }
}
