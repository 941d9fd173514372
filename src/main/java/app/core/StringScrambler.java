package app.core;

public final class StringScrambler {
    public static String decodeOffsetString(String text, short key1, short key2) {
        return text;
    }

    public static String decodeString(String text, short key) {
        return text;
    }
}
