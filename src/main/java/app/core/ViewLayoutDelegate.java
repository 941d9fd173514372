/*
 * Abstract set of view measurements and margin operations, left to subclasses. updateMargins
 * forwards to setMargins, and computeTargetEdge forwards to computeOffset. Subclasses that
 * implement only the abstract methods therefore get working versions of these two.
 */
package app.core;

import android.view.View;
import android.view.ViewGroup;

public abstract class ViewLayoutDelegate {
    public abstract boolean canScroll(View view, int i, boolean z);

    public abstract int computeOffset(View view, float f, float f2);

    public abstract int getMarginSize(ViewGroup.MarginLayoutParams marginLayoutParams);

    public abstract int getMaxSize();

    public abstract int getMinSize();

    public abstract int getSpacing();

    public abstract float getWeight(int i);

    public abstract boolean isClamped(View view, float f);

    public abstract <V extends View> int measureChild(V view);

    public abstract void setMargins(ViewGroup.MarginLayoutParams marginLayoutParams, int i, int i2);

    /**
     * left and right are passed on unchanged as setMargins' two int arguments.
     */
    public void updateMargins(ViewGroup.MarginLayoutParams marginLayoutParams, int left, int right) {
        setMargins(marginLayoutParams, left, right);
    }

    /**
     * Overridable hook. By default it is identical to computeOffset, with both velocities passed
     * straight through.
     */
    public int computeTargetEdge(View view, float velocityX, float velocityY) {
        return computeOffset(view, velocityX, velocityY);
    }
}
