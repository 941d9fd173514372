package app.core;

public final class WordDecoder {
    public static String decode(String text, short key) {
        return text;
    }

    public static String decodeMasked(String text, short key) {
        return text;
    }

    public static String decodeMessage(String text, short key) {
        return text;
    }

    public static String decodePair(String text, short key1, short key2) {
        return text;
    }

    public static String decodeWithKey(String text, short key) {
        return text;
    }

    public static String restorePair(String text, short key1, short key2) {
        return text;
    }

    public static String restoreSingle(String text, short key) {
        return text;
    }
}
