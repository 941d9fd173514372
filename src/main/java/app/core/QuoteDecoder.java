package app.core;

public final class QuoteDecoder {
    public static String decodeWithKey(String text, short key) {
        return text;
    }

    public static String decodeWithPair(String text, short key1, short key2) {
        return text;
    }
}
