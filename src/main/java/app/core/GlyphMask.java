package app.core;

public final class GlyphMask {
    private static int seed;

    public static int value() {
        return seed;
    }
}
