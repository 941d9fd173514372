package app.core;

public final class StringShift {
    private static int seed;

    public static String decode(String text, short key) {
        return text;
    }

    public static String decodePair(String text, short key1, short key2) {
        return text;
    }

    public static int value() {
        return seed;
    }
}
