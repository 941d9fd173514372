package app.core;

public final class TweakProvider {
    private static int seed;

    public static int getInt() {
        return seed;
    }
}
