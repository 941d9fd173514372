package app.core;

public final class SaltState {
    private static int seed;

    public static int getSalt() {
        return seed;
    }
}
