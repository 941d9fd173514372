package app.core;

public final class KeyPepper {
    private static int seed;

    public static int pepper() {
        return seed;
    }
}
