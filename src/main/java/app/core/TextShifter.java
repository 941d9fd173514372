package app.core;

public final class TextShifter {
    public static String decode(String text, short key) {
        return text;
    }

    public static String decodeTriple(String text, short key) {
        return text;
    }

    public static String decodeTwoKey(String text, short key1, short key2) {
        return text;
    }

    public static String shift(String text, short key) {
        return text;
    }
}
