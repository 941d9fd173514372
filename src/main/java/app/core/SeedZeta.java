package app.core;

public final class SeedZeta {
    private static int seed;

    public static int get() {
        return seed;
    }
}
