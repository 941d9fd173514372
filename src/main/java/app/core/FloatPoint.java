/*
 * Immutable pair of float coordinates. The instance getters and the static accessors return the
 * same two fields; the static accessors throw NullPointerException when given a null point.
 */
package app.core;

public class FloatPoint {
    public final float horizontal;
    public final float vertical;

    public FloatPoint(float horizontal, float vertical) {
        this.horizontal = horizontal;
        this.vertical = vertical;
    }

    public float extractHorizontal() {
        return this.horizontal;
    }

    public float extractVertical() {
        return this.vertical;
    }

    public static float verticalOf(FloatPoint point) {
        return point.vertical;
    }

    public static float horizontalOf(FloatPoint point) {
        return point.horizontal;
    }
}
