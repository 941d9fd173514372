package app.core;

public final class CodeMask {
    private static int seed;

    public static int key() {
        return seed;
    }
}
