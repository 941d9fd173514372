package app.core;

public final class BiasState {
    private static int seed;

    public static int getBias() {
        return seed;
    }
}
