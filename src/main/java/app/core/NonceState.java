package app.core;

public final class NonceState {
    private static int seed;

    public static int getNonce() {
        return seed;
    }
}
