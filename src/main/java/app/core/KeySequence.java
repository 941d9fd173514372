package app.core;

public final class KeySequence {
    private static int seed;

    public static int nextInt2() {
        return seed;
    }
}
