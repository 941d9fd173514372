package app.core;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

/** Bounds of a descendant view in the coordinates of one of its ancestors. */
public final class ViewRects {
    private ViewRects() {
    }

    public static void getDescendantRect(ViewGroup parent, View descendant, Rect out) {
        out.set(0, 0, descendant.getWidth(), descendant.getHeight());
        parent.offsetDescendantRectToMyCoords(descendant, out);
    }
}
