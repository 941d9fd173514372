package app.core;

public final class CipherState {
    private static int seed;

    public static int getSeed() {
        return seed;
    }
}
