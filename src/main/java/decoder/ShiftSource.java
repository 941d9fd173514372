package decoder;

public final class ShiftSource {
    private static int seed;

    public static int value() {
        return seed;
    }
}
