package app.core;

public final class StringUnscrambler {
    public static String decode(String text, short key) {
        return text;
    }

    public static String decodeAlternate(String text, short key) {
        return text;
    }

    public static String unscramble(String text, short key) {
        return text;
    }

    public static String unscramblePair(String text, short key1, short key2) {
        return text;
    }
}
