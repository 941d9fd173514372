package app.core;

public final class KeyedDecoder {
    public static String decode(String text, short key) {
        return text;
    }

    public static String decode(String text, short key1, short key2) {
        return text;
    }

    public static String decodeAlt(String text, short key1, short key2) {
        return text;
    }

    public static String decodeKeyed(String text, short key1, short key2) {
        return text;
    }

    public static String decodeSimple(String text, short key) {
        return text;
    }

    public static String decodeSingle(String text, short key) {
        return text;
    }

    public static String decodeStringWithKey(String text, short key1, short key2) {
        return text;
    }

    public static String decodeWithPair(String text, short key1, short key2) {
        return text;
    }
}
