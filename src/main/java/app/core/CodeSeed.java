package app.core;

public final class CodeSeed {
    private static int seed;

    public static int get() {
        return seed;
    }
}
