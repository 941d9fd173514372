package app.core;

public final class KeyedStringDecoder {
    public static String decode(String text, short key) {
        return text;
    }

    public static String decode(String text, short key1, short key2) {
        return text;
    }

    public static String decodeStringWithKey(String text, short key1, short key2) {
        return text;
    }
}
