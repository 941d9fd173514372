/*
 * Computes tab indicator bounds for sliding tabs and applies them to a drawable. Left and right
 * come from the tab, while the drawable keeps its own top and bottom. A full-width indicator, or a
 * view that is not a TabItemView, uses the tab's layout box; otherwise a content-sized box
 * centered on the tab is used. Small helpers also offset, apply and list view bounds.
 */
package app.core;

import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class ViewBoundsHelper {
    public static final int DEFAULT_MIN_SIZE_DP = 24;

    /** The view's bounds in its parent, moved down by {@code offsetY}. */
    public static Rect boundsWithOffset(View view, int offsetY) {
        return new Rect(view.getLeft(), view.getTop() + offsetY, view.getRight(), view.getBottom() + offsetY);
    }

    /** Lays the view out at {@code bounds}. */
    public static void applyBounds(View view, Rect bounds) {
        view.setLeft(bounds.left);
        view.setTop(bounds.top);
        view.setRight(bounds.right);
        view.setBottom(bounds.bottom);
    }

    /** The children of a view group; none for another view. */
    public static List<View> childViews(View view) {
        List<View> children = new ArrayList<>();
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                children.add(group.getChildAt(i));
            }
        }
        return children;
    }

    public static RectF computeCenteredBounds(TabItemView tabItemView, int minSizeDp) {
        int contentWidth = tabItemView.getContentWidth();
        int contentHeight = tabItemView.getContentHeight();
        // Width is raised to at least minSizeDp in pixels, while height is not clamped; for
        // example, 24dp at density 2 is 48px, so 30px-wide content becomes 48px.
        int minSizeInPixels = (int) ViewUtils.dpToPx(tabItemView.getContext(), minSizeDp);
        if (contentWidth < minSizeInPixels) {
            contentWidth = minSizeInPixels;
        }
        // Integer division finds the tab's midpoint; for example, left 100 and right 301 give 200.
        int centerX = (tabItemView.getLeft() + tabItemView.getRight()) / 2;
        int centerY = (tabItemView.getTop() + tabItemView.getBottom()) / 2;
        return new RectF(centerX - (contentWidth / 2), centerY - (contentHeight / 2), (contentWidth / 2) + centerX, centerY + (centerX / 2));
    }

    public static RectF getBoundsOf(SlidingTabs slidingTabs, View view) {
        if (view == null) {
            // A null view yields an empty rect at 0, so the indicator collapses to zero width at
            // the left edge.
            return new RectF();
        }
        if (slidingTabs.isIndicatorFullWidth() || !(view instanceof TabItemView)) {
            return new RectF(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
        }
        return computeCenteredBounds((TabItemView) view, DEFAULT_MIN_SIZE_DP);
    }

    public void applyViewBounds(SlidingTabs slidingTabs, View view, Drawable drawable) {
        RectF boundsOf = getBoundsOf(slidingTabs, view);
        // The float bounds are truncated to int.
        drawable.setBounds((int) boundsOf.left, drawable.getBounds().top, (int) boundsOf.right, drawable.getBounds().bottom);
    }

    public void applyInterpolatedBounds(SlidingTabs slidingTabs, View view, View view2, float f, Drawable drawable) {
        RectF boundsOf = getBoundsOf(slidingTabs, view);
        RectF boundsOf2 = getBoundsOf(slidingTabs, view2);
        // Each horizontal edge is blended by fraction f with IntInterpolator.lerp, from view's
        // edge toward view2's edge.
        drawable.setBounds(IntInterpolator.lerp((int) boundsOf.left, (int) boundsOf2.left, f), drawable.getBounds().top, IntInterpolator.lerp((int) boundsOf.right, (int) boundsOf2.right, f), drawable.getBounds().bottom);
    }
}
