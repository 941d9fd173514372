package app.core;

public final class TextScrambler {
    public static String decode(String text, short key) {
        return text;
    }

    public static String decodeTwoKey(String text, short key1, short key2) {
        return text;
    }
}
