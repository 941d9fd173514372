/*
 * A smooth scroller whose speed is tied to screen density rather than to raw pixel counts.
 */
package app.core;

import android.content.Context;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearSmoothScroller;

public class DpiSmoothScroller extends LinearSmoothScroller {

    public final SlowLinearLayoutManager layoutManager;

    public DpiSmoothScroller(SlowLinearLayoutManager layoutManager, Context context)
    {
        super(context);
        this.layoutManager = layoutManager;
    }


    public float calculateSpeedPerPixel(DisplayMetrics displayMetrics)
    {
        // Milliseconds per pixel: at 160 dpi this gives 0.625 ms, so a 1000-pixel scroll takes
        // about 625 ms before any easing.
        return 100F / displayMetrics.densityDpi;
    }

}
