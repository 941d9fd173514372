package app.core;

public final class SeedRegister {
    private static int seed;

    public static int getKeySeed() {
        return seed;
    }
}
