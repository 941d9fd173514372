package app.core;

public final class MixProvider {
    private static int seed;

    public static int getInt() {
        return seed;
    }
}
