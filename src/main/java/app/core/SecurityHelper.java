package app.core;

public final class SecurityHelper {
    public static String decodeWithKeyPair(String text, short key1, short key2) {
        return text;
    }

    public static String decodeWithKeys(String text, short key1, short key2) {
        return text;
    }

    public static String decodeXorMaskIndex(String text, short key) {
        return text;
    }
}
