package app.core;

public final class SymbolDecoder {
    public static String decode(String text, short key) {
        return text;
    }

    public static String decode(String text, short key1, short key2) {
        return text;
    }

    public static String decodeWithTwoKeys(String text, short key1, short key2) {
        return text;
    }

    public static String unscramble(String text, short key1, short key2) {
        return text;
    }
}
