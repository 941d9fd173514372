package app.core;

public final class ShortDecoder {
    public static String decode(String text, short key) {
        return text;
    }

    public static String decodeForward(String text, short key) {
        return text;
    }

    public static String decodeReverse(String text, short key) {
        return text;
    }

    public static String decodeTable(String text, short key) {
        return text;
    }
}
