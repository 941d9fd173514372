package app.core;

public final class SecureRandomSource3 {
    private static int seed;

    public static int getSeedBits() {
        return seed;
    }
}
