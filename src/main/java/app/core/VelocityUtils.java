package app.core;

/** Tells the direction of a swipe from its release velocity. */
public final class VelocityUtils {
    private VelocityUtils() {
    }

    /** Whether the swipe went more sideways than up or down. */
    public static boolean isFling(float velocityX, float velocityY) {
        return Math.abs(velocityX) > Math.abs(velocityY);
    }
}
