package app.core;

public final class ShiftCodec {
    public static String decodeShiftString(String text, short key) {
        return text;
    }

    public static String decodeXorString(String text, short key) {
        return text;
    }
}
