/*
 * Keeps a view shifted by a chosen top and left offset relative to where it sat after its last
 * layout. captureLayout records that position, and the setters store a new offset and reapply it.
 * Either axis can be switched off, which blocks its setter.
 */
package app.core;

import android.view.View;

import androidx.core.view.ViewCompat;

public class ViewOffsetHelper {
    public int layoutLeft;
    public int layoutTop;
    public int leftOffset;
    public int topOffset;
    public boolean verticalEnabled = true;
    public boolean horizontalEnabled = true;
    public final View view;

    public ViewOffsetHelper(View view) {
        this.view = view;
    }

    /**
     * Call this after each layout pass and before applyOffsets. Until then, layoutTop and
     * layoutLeft are 0, and offsets are measured from the parent's origin.
     */
    public void captureLayout() {
        this.layoutTop = this.view.getTop();
        this.layoutLeft = this.view.getLeft();
    }

    public void applyOffsets() {
        View vertical = this.view;
        // The view is moved by the wanted offset minus its current distance from layoutTop. For
        // example, with layoutTop 100, current top 110 and topOffset 25, it moves by 15 to 125.
        // Repeated calls therefore never add up.
        ViewCompat.offsetTopAndBottom(vertical, this.topOffset - (vertical.getTop() - this.layoutTop));
        View horizontal = this.view;
        ViewCompat.offsetLeftAndRight(horizontal, this.leftOffset - (horizontal.getLeft() - this.layoutLeft));
    }

    public boolean setTopOffset(int offset) {
        // Returns false without moving the view when the vertical axis is off or the offset is
        // unchanged. A true result means applyOffsets ran, which reapplies both axes.
        if (!this.verticalEnabled || this.topOffset == offset) {
            return false;
        }
        this.topOffset = offset;
        applyOffsets();
        return true;
    }

    public boolean setLeftOffset(int offset) {
        if (!this.horizontalEnabled || this.leftOffset == offset) {
            return false;
        }
        this.leftOffset = offset;
        applyOffsets();
        return true;
    }

    public int getTopOffset() {
        return this.topOffset;
    }

    public int getLeftOffset() {
        return this.leftOffset;
    }

    public int getLayoutTop() {
        return this.layoutTop;
    }

    public int getLayoutLeft() {
        return this.layoutLeft;
    }

    public void setVerticalEnabled(boolean enabled) {
        this.verticalEnabled = enabled;
    }

    public boolean isVerticalEnabled() {
        return this.verticalEnabled;
    }

    public void setHorizontalEnabled(boolean enabled) {
        this.horizontalEnabled = enabled;
    }

    public boolean isHorizontalEnabled() {
        return this.horizontalEnabled;
    }
}
