package app.core;

public final class SecureRandomSivManager {
    private static int seed;

    public static int getSeed() {
        return seed;
    }
}
