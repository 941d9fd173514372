/*
 * Applies a clipped parallax translation to a child as its anchor scrolls.
 */
package app.core;

import android.graphics.Rect;
import android.view.View;

import androidx.core.math.MathUtils;
import androidx.core.view.ViewCompat;

public class HeaderTranslationBehavior extends ViewTransformer {
    public static final float PARALLAX_FACTOR = 0.3f;
    public final Rect childBounds = new Rect();
    public final Rect clipBounds = new Rect();

    /**
     * Places the child's drawing rectangle in anchor coordinates, then shifts it up by the
     * anchor's top offset.
     */
    public static void calculateChildRect(Rect childRect, Anchor anchor, View view) {
        view.getDrawingRect(childRect);
        anchor.offsetDescendantRectToMyCoords(view, childRect);
        childRect.offset(0, -anchor.getTopOffset());
    }

    @Override
    public void transform(Anchor anchor, View child, float offset) {
        calculateChildRect(this.childBounds, anchor, child);
        // The height is negative once the scroll offset passes the child's top.
        float height = this.childBounds.top - Math.abs(offset);
        if (height <= 0.0f) {
            // clamp falls from 1 to 0 as the overshoot grows toward the child's height. With a
            // height of 100 and an overshoot of 50, clamp is 0.5 and the parallax term is 100 *
            // 0.3 * 0.75 = 22.5, so the child moves down 27.5.
            float clamp = 1.0f - MathUtils.clamp(Math.abs(height / this.childBounds.height()), 0.0f, 1.0f);
            float height2 = (-height) - ((this.childBounds.height() * PARALLAX_FACTOR) * (1.0f - (clamp * clamp)));
            child.setTranslationY(height2);
            child.getDrawingRect(this.clipBounds);
            // Shifts the clip up by the same amount the child moved down, so the visible area
            // stays where the untranslated child was.
            this.clipBounds.offset(0, (int) (-height2));
            ViewCompat.setClipBounds(child, this.clipBounds);
        } else {
            ViewCompat.setClipBounds(child, null);
            child.setTranslationY(0.0f);
        }
    }
}
