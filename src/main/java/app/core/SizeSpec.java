/*
 * An immutable width and height pair with a flag; ofFixed sets fixed to true and ofRelative sets
 * it false.
 */
package app.core;

public class SizeSpec {
    public final boolean fixed;
    public final int height;
    public final int width;

    public static SizeSpec ofRelative(int width2, int height2) {
        return new SizeSpec(width2, height2, false);
    }

    public static SizeSpec ofFixed(int width2, int height2) {
        return new SizeSpec(width2, height2, true);
    }

    public SizeSpec(int width2, int height2, boolean fixed2) {
        this.width = width2;
        this.height = height2;
        this.fixed = fixed2;
    }
}
