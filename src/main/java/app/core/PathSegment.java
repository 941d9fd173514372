/*
 * Pairs an array of points with an integer type, and the KIND_ constants give the type codes 1
 * through 15.
 */
package app.core;

import android.graphics.PointF;

public final class PathSegment {
    public static final int KIND_11 = 11;
    public static final int KIND_12 = 12;
    public static final int KIND_13 = 13;
    public static final int KIND_14 = 14;
    public static final int KIND_15 = 15;
    public static final int KIND_1 = 1;
    public static final int KIND_2 = 2;
    public static final int KIND_3 = 3;
    public static final int KIND_4 = 4;
    public static final int KIND_5 = 5;
    public static final int KIND_6 = 6;
    public static final int KIND_7 = 7;
    public static final int KIND_8 = 8;
    public static final int KIND_9 = 9;
    public static final int KIND_10 = 10;
    /**
     * getPoints returns this same array, so callers share both the array and its PointF objects
     * with this segment.
     */
    public final PointF[] points;
    public final int type;

    public final PointF[] getPoints() {
        return this.points;
    }

    public final int getType() {
        return this.type;
    }

    /**
     * The type is not checked against the KIND_ constants, and the points array is stored without
     * copying.
     */
    public PathSegment(PointF[] points, int i) {
        this.points = points;
        this.type = i;
    }
}
