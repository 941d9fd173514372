package app.core;

public final class OffsetCipher {
    public static String decodeOffsetString(String text, short key1, short key2) {
        return text;
    }

    public static String decodeWithKey(String text, short key) {
        return text;
    }
}
