package app.core;

/**
 * Key source for hidden strings: returns the number that it holds.
 */
public final class KeyOffsets {
    private static int seed;

    public static int current() {
        return seed;
    }
}
