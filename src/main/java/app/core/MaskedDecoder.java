package app.core;

public final class MaskedDecoder {
    public static String decode(String text, short key) {
        return text;
    }

    public static String decodeOffset(String text, short key) {
        return text;
    }
}
