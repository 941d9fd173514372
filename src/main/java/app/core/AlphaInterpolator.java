package app.core;

/**
 * Alphas of a fade through: over the first half of the progress the outgoing view fades out, over the second half
 * the incoming view fades in.
 */
public final class AlphaInterpolator {
    public static final float THRESHOLD = 0.5f;

    private AlphaInterpolator() {
    }

    /** Writes the outgoing view's alpha into out[0] and the incoming view's into out[1]. */
    public static void interpolate(float progress, float[] out) {
        if (progress <= THRESHOLD) {
            out[0] = 1.0f - progress * 2.0f;
            out[1] = 0.0f;
        } else {
            out[0] = 0.0f;
            out[1] = progress * 2.0f - 1.0f;
        }
    }
}
