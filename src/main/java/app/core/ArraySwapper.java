/*
 * Swaps elements 0 and 2 of a Point2 array in place; disabled instances, null arrays and arrays
 * shorter than three are left untouched.
 */
package app.core;

public final class ArraySwapper {
    public final boolean enabled;

    public ArraySwapper(boolean z) {
        this.enabled = z;
    }

    public boolean getEnabled() {
        return this.enabled;
    }

    public void swapFirstAndThird(Point2[] pointArr) {
        if (this.enabled && pointArr != null && pointArr.length >= 3) {
            Point2 point2 = pointArr[0];
            pointArr[0] = pointArr[2];
            pointArr[2] = point2;
        }
    }
}
