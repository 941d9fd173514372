package app.core;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Lays out its item views (those tagged with a level, {@link ResourceIds30#itemLevelTag}) evenly on a
 * circle around its centre: level 1 on the outer ring, level 2 on an inner ring. Other children are
 * laid out as in a {@link FrameLayout}.
 */
public class CircularLayout extends FrameLayout {

    public static final int LEVEL_1 = 1;
    public static final int LEVEL_2 = 2;
    public static final float INNER_RADIUS_RATIO = 0.66f;

    public int currentIndex = LEVEL_1;

    public CircularLayout(Context context) {
        this(context, null);
    }

    public CircularLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircularLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    /** Sets the ring in use (1 or 2) and lays the items out again. */
    public void setCurrentIndex(int index) {
        currentIndex = index;
        showItems();
    }

    /** Lays the items out again on their rings. */
    public void showItems() {
        requestLayout();
        invalidate();
    }

    private static int levelOf(View child) {
        Object level = child.getTag(ResourceIds30.itemLevelTag);
        return level instanceof Integer ? (Integer) level : 0;
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        int count = 0;
        for (int i = 0; i < getChildCount(); i++) {
            if (levelOf(getChildAt(i)) == LEVEL_1) {
                count++;
            }
        }
        if (count == 0) {
            return;
        }
        float centerX = (right - left) / 2f;
        float centerY = (bottom - top) / 2f;
        int[] seen = new int[3];
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int level = levelOf(child);
            if (level == 0) {
                continue;
            }
            int indexOnRing = seen[Math.min(level, 2)]++;
            float outer = Math.min(centerX, centerY) - Math.max(child.getMeasuredWidth(), child.getMeasuredHeight()) / 2f;
            float radius = level == LEVEL_2 ? outer * INNER_RADIUS_RATIO : outer;
            double angle = Math.toRadians(indexOnRing * 360f / count - 90f);
            int x = Math.round(centerX + (float) (radius * Math.cos(angle)) - child.getMeasuredWidth() / 2f);
            int y = Math.round(centerY + (float) (radius * Math.sin(angle)) - child.getMeasuredHeight() / 2f);
            child.layout(x, y, x + child.getMeasuredWidth(), y + child.getMeasuredHeight());
        }
    }
}
