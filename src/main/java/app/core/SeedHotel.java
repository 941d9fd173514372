package app.core;

public final class SeedHotel {
    private static int seed;

    public static int get() {
        return seed;
    }
}
