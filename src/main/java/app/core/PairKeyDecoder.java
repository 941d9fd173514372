package app.core;

public final class PairKeyDecoder {
    public static String decode(String text, short key1, short key2) {
        return text;
    }

    public static String decodeString(String text, short key1, short key2) {
        return text;
    }
}
