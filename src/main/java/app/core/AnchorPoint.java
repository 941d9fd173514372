/*
 * Immutable pairing of a PointF with an int index. It also holds twelve int constants, TYPE_0 to
 * TYPE_11, each equal to its numeric suffix.
 */
package app.core;

import android.graphics.PointF;

public final class AnchorPoint {
    public static final int TYPE_0 = 0;
    public static final int TYPE_1 = 1;
    public static final int TYPE_10 = 10;
    public static final int TYPE_11 = 11;
    public static final int TYPE_2 = 2;
    public static final int TYPE_3 = 3;
    public static final int TYPE_4 = 4;
    public static final int TYPE_5 = 5;
    public static final int TYPE_6 = 6;
    public static final int TYPE_7 = 7;
    public static final int TYPE_8 = 8;
    public static final int TYPE_9 = 9;
    public final int index;
    /**
     * The field reference is final, but PointF is mutable, so callers holding the same object can
     * still change its coordinates.
     */
    public final PointF point;

    public final int getIndex() {
        return this.index;
    }

    public final PointF getPoint() {
        return this.point;
    }

    public AnchorPoint(PointF pointF, int i) {
        this.point = pointF;
        this.index = i;
    }
}
