/*
 * Moves a tab indicator drawable between two tabs using eased rather than linear horizontal
 * interpolation. It reuses ViewBoundsHelper's bound lookup and keeps the drawable's top and
 * bottom.
 */
package app.core;

import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;

public class EasedBoundsHelper extends ViewBoundsHelper {
    public static float easeOut(float f) {
        return (float) Math.sin((f * 3.141592653589793d) / 2.0d);
    }

    public static float easeIn(float f) {
        return (float) (1.0d - Math.cos((f * 3.141592653589793d) / 2.0d));
    }

    @Override
    public void applyInterpolatedBounds(SlidingTabs slidingTabs, View view, View view2, float f, Drawable drawable) {
        float f2;
        float f3;
        RectF boundsOf = ViewBoundsHelper.getBoundsOf(slidingTabs, view);
        RectF boundsOf2 = ViewBoundsHelper.getBoundsOf(slidingTabs, view2);
        // The edge moving toward the target uses easeOut so it leads, and the trailing edge uses
        // easeIn so it lags, which stretches the indicator mid-move; at f 0.5, easeOut gives about
        // 0.707 and easeIn about 0.293.
        if (boundsOf.left < boundsOf2.left) {
            f2 = easeIn(f);
            f3 = easeOut(f);
        } else {
            f2 = easeOut(f);
            f3 = easeIn(f);
        }
        drawable.setBounds(IntInterpolator.lerp((int) boundsOf.left, (int) boundsOf2.left, f2), drawable.getBounds().top, IntInterpolator.lerp((int) boundsOf.right, (int) boundsOf2.right, f3), drawable.getBounds().bottom);
    }
}
