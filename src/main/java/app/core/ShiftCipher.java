package app.core;

public final class ShiftCipher {
    public static String decode(String text, short key1, short key2) {
        return text;
    }

    public static String decodeShifted(String text, short key) {
        return text;
    }
}
