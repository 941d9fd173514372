package app.core;

public final class Decoder {
    private static int seed;

    public static String decode(String text, short key) {
        return text;
    }

    public static int nextSeed() {
        return seed;
    }

    public static String unscramble(String text, short key1, short key2) {
        return text;
    }

    public static String unshift(String text, short key) {
        return text;
    }
}
