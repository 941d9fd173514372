package app.core;

public final class StubKey {
    private static int seed;

    public static int value() {
        return seed;
    }
}
