package core;

public final class KeyProvider {
    private static int seed;

    public static int value() {
        return seed;
    }
}
