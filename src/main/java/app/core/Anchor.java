package app.core;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.core.util.ObjectsCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

/**
 * A vertical bar at the top of a coordinator layout that scrolling content and floating buttons watch:
 * it keeps the window insets that it is given (when it fits the system windows) and tells how much of it
 * must stay visible.
 */
public class Anchor extends LinearLayout {
    public WindowInsetsCompat lastInsets;

    public Anchor(Context context) {
        this(context, null);
    }

    public Anchor(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        ViewCompat.setOnApplyWindowInsetsListener(this, new InsetsListener4(this));
    }

    /** The top window inset that the bar takes up. */
    public int getTopOffset() {
        return this.lastInsets != null ? this.lastInsets.getSystemWindowInsetTop() : 0;
    }

    /** The height under which the bar counts as scrolled away: twice its (or its last child's) minimum height. */
    public int getMinimumVisibleHeight() {
        int topInset = getTopOffset();
        int minHeight = ViewCompat.getMinimumHeight(this);
        if (minHeight != 0) {
            return (minHeight * 2) + topInset;
        }
        int childCount = getChildCount();
        int lastChildMinHeight = childCount >= 1 ? ViewCompat.getMinimumHeight(getChildAt(childCount - 1)) : 0;
        if (lastChildMinHeight != 0) {
            return (lastChildMinHeight * 2) + topInset;
        }
        return getHeight() / 3;
    }

    public WindowInsetsCompat handleInsets(WindowInsetsCompat insets) {
        WindowInsetsCompat newInsets = ViewCompat.getFitsSystemWindows(this) ? insets : null;
        if (!ObjectsCompat.equals(this.lastInsets, newInsets)) {
            this.lastInsets = newInsets;
            requestLayout();
        }
        return insets;
    }
}
