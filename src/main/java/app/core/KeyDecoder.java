package app.core;

public final class KeyDecoder {
    public static String decode(String text, short key) {
        return text;
    }

    public static String decode(String text, short key1, short key2) {
        return text;
    }

    public static String decodeKey(String text, short key) {
        return text;
    }

    public static String decodeValue(String text, short key) {
        return text;
    }

    public static String unmask(String text, short key1, short key2) {
        return text;
    }
}
