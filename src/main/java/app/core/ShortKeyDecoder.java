package app.core;

public final class ShortKeyDecoder {
    public static String decode(String text, short key) {
        return text;
    }

    public static String decodeVariant(String text, short key) {
        return text;
    }
}
