package app.core;

public final class TagDecoder {
    public static String decode(String text, short key) {
        return text;
    }

    public static String decodeShifted(String text, short key) {
        return text;
    }

    public static String decodeTag(String text, short key) {
        return text;
    }
}
