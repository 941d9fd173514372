package app.core;

public final class ErrorKeySource {
    private static int seed;

    public static int key() {
        return seed;
    }
}
