package app.core;

public final class ShiftStringDecoder {
    public static String decode(String text, short key1, short key2) {
        return text;
    }

    public static String decodeOffsetString(String text, short key1, short key2) {
        return text;
    }

    public static String decodeShiftString(String text, short key) {
        return text;
    }
}
