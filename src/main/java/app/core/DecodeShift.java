package app.core;

public final class DecodeShift {
    public static String decodeOffset(String text, short key1, short key2) {
        return text;
    }

    public static String decodeString(String text, short key) {
        return text;
    }
}
