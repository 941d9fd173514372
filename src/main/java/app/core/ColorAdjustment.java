/*
 * Raises the tone to 70 for colors whose rounded hue lies in 90 to 111, rounded chroma is above 16
 * and rounded tone is below 70. Hue and chroma are kept, and all other colors come back unchanged.
 */
package app.core;

public final class ColorAdjustment {
    /**
     * Throws on construction, so the class is used only through its static methods.
     */
    public ColorAdjustment() {
        throw new UnsupportedOperationException();
    }

    public static boolean needsAdjustment(Interpolator2 color) {
        return Math.round(color.getHue()) >= 90 && Math.round(color.getHue()) <= 111 && Math.round(color.getChroma()) > 16 && Math.round(color.getTone()) < 70.0d;
    }

    public static Interpolator2 adjustIfNeeded(Interpolator2 color) {
        return needsAdjustment(color) ? Interpolator2.from(color.getHue(), color.getChroma(), 70.0d) : color;
    }
}
