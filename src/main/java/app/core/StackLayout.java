/*
 * A vertical stack of menu item views laid out one under another at full width. onMeasure picks
 * one of two paths. In the first, every child gets an equal share of the height. In the second,
 * used when more than one item is visible and the mode is shifting, the selected child is measured
 * first and the others reuse its height. onLayout then stacks the visible children in child order
 * using those measured heights. Changing gravity or the height cap updates the layout.
 */
package app.core;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

public class StackLayout extends BaseStackLayout {
    /**
     * -1 means no fixed cap, so childHeightSpec falls back to the parent width as the limit.
     */
    public int maxChildHeight = -1;
    public final FrameLayout.LayoutParams params;

    public StackLayout(Context context) {
        super(context);
        // Width is match parent (-1) and height is wrap content (-2).
        params = new FrameLayout.LayoutParams(-1, -2);
        // 49 is Gravity.TOP (48) combined with CENTER_HORIZONTAL (1).
        this.params.gravity = 49;
        setLayoutParams(this.params);
        setItemsResizable(true);
    }

    @Override
    public AnimationTarget createPresenter(Context context) {
        return new ItemPresenter(context);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int stackHeight = View.MeasureSpec.getSize(heightMeasureSpec);
        int count = getMenu().getVisibleItems().size();
        // Example of the equal path: height 300, width 200, three items and no cap give each child
        // min(200, 300/3) = 100. The reported height is clamped by the incoming spec.
        int measuredHeight = (count <= 1 || !isShifting(getLabelVisibilityMode(), count)) ? measureRest(widthMeasureSpec, stackHeight, count, null) : measureStacked(widthMeasureSpec, stackHeight, count);
        setMeasuredDimension(View.MeasureSpec.getSize(widthMeasureSpec), View.resolveSizeAndState(measuredHeight, heightMeasureSpec, 0));
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        int y = 0;
        int childCount = getChildCount();
        int w = r - l;
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            // 8 is View.GONE; gone children take no space, and each visible child starts where the
            // previous one ended.
            if (child.getVisibility() != 8) {
                int h = child.getMeasuredHeight();
                child.layout(0, y, w, y + h);
                y += h;
            }
        }
    }

    // Without a set limit (-1) the parent width caps each child's share of the height.
    private int childHeightSpec(int widthMeasureSpec, int stackHeight, int count) {
        // Mode 0 is UNSPECIFIED, so the size is only a hint to the child. Math.max guards against
        // dividing by zero when count is 0.
        return View.MeasureSpec.makeMeasureSpec(Math.min(this.maxChildHeight == -1 ? View.MeasureSpec.getSize(widthMeasureSpec) : this.maxChildHeight, stackHeight / Math.max(1, count)), 0);
    }

    private int measureStacked(int widthMeasureSpec, int stackHeight, int count) {
        // The selected item position is used directly as a child index. If no child is there,
        // measureRest gets a null skip and shares the full height instead.
        View top = getChildAt(getSelectedItemPosition());
        int topHeight = 0;
        if (top != null) {
            topHeight = measureChildHeight(top, widthMeasureSpec, childHeightSpec(widthMeasureSpec, stackHeight, count));
            // The remaining height and count shrink, so the selected child's measured height is
            // taken out of what is left.
            stackHeight -= topHeight;
            count--;
        }
        return topHeight + measureRest(widthMeasureSpec, stackHeight, count, top);
    }

    private int measureRest(int widthMeasureSpec, int stackHeight, int count, View skip) {
        int h;
        if (skip == null) {
            h = childHeightSpec(widthMeasureSpec, stackHeight, count);
        } else {
            // With a skip view, the other children are measured against the skip view's height,
            // and stackHeight and count go unused.
            h = View.MeasureSpec.makeMeasureSpec(skip.getMeasuredHeight(), 0);
        }
        int totalHeight = 0;
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            if (child != skip) {
                totalHeight += measureChildHeight(child, widthMeasureSpec, h);
            }
        }
        return totalHeight;
    }

    private int measureChildHeight(View child, int w, int h) {
        // Gone children are not measured at all and count as zero height.
        if (child.getVisibility() == 8) {
            return 0;
        }
        child.measure(w, h);
        return child.getMeasuredHeight();
    }

    public void setGravity(int g) {
        // Layout params are reapplied only when the gravity actually changes.
        if (this.params.gravity != g) {
            this.params.gravity = g;
            setLayoutParams(this.params);
        }
    }

    public int getGravity() {
        return this.params.gravity;
    }

    public void setMaxChildHeight(int h) {
        if (this.maxChildHeight != h) {
            this.maxChildHeight = h;
            requestLayout();
        }
    }

    public int getMaxChildHeight() {
        return this.maxChildHeight;
    }

    public boolean isTop() {
        // 112 is Gravity.VERTICAL_GRAVITY_MASK and 48 is Gravity.TOP, so only the vertical part of
        // the gravity is compared.
        return (this.params.gravity & 112) == 48;
    }
}
