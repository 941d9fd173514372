package app.core;

public final class TextUnscrambler {
    public static String unscramble(String text, short key) {
        return text;
    }

    public static String unscramblePair(String text, short key1, short key2) {
        return text;
    }

    public static String unscrambleWithKeys(String text, short key1, short key2) {
        return text;
    }
}
