package app.core;

public final class MessageDecoder {
    public static String decode(String text, short key) {
        return text;
    }

    public static String decodeAlternate(String text, short key) {
        return text;
    }

    public static String decodeKeyed(String text, short key1, short key2) {
        return text;
    }

    public static String decodeMasked(String text, short key1, short key2) {
        return text;
    }

    public static String decodePair(String text, short key1, short key2) {
        return text;
    }

    public static String decodeRotated(String text, short key) {
        return text;
    }

    public static String decodeShifted(String text, short key) {
        return text;
    }
}
