package app.core;

/**
 * The circle of a circular reveal: its centre and radius. A radius of {@link Float#MAX_VALUE} means that the
 * reveal has reached its full size and no longer clips the view.
 */
public class RevealCircle {
    public static final float MAX_RADIUS = Float.MAX_VALUE;

    public float centerX;

    public float centerY;

    public float radius;

    public RevealCircle() {
    }

    public RevealCircle(float centerX, float centerY, float radius) {
        this.centerX = centerX;
        this.centerY = centerY;
        this.radius = radius;
    }

    public RevealCircle(RevealCircle other) {
        this(other.centerX, other.centerY, other.radius);
    }

    public void set(float centerX, float centerY, float radius) {
        this.centerX = centerX;
        this.centerY = centerY;
        this.radius = radius;
    }

    public void copyFrom(RevealCircle other) {
        set(other.centerX, other.centerY, other.radius);
    }

    public boolean isMaxRadius() {
        return this.radius == MAX_RADIUS;
    }
}
