/*
 * An immutable holder for a rectangle's four edges plus a pivot point, all as floats. The
 * constructor takes them in the order left, top, right, bottom, pivot.
 */
package app.core;

public class FloatBox {
    public final float bottom;
    public final float left;
    public final float pivotX;
    public final float pivotY;
    public final float right;
    public final float top;

    public FloatBox(float left, float top, float right, float bottom, float pivotX, float pivotY) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
        this.pivotX = pivotX;
        this.pivotY = pivotY;
    }
}
