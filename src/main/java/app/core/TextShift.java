package app.core;

public final class TextShift {
    public static String decode(String text, short key) {
        return text;
    }

    public static String decode(String text, short key1, short key2) {
        return text;
    }

    public static String decodeWithKeys(String text, short key1, short key2) {
        return text;
    }

    public static String unshift(String text, short key) {
        return text;
    }

    public static String unshiftPair(String text, short key1, short key2) {
        return text;
    }
}
