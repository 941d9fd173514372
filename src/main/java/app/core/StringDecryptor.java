package app.core;

public final class StringDecryptor {
    public static String decode(String text, short key) {
        return text;
    }

    public static String decodeWithKeys(String text, short key1, short key2) {
        return text;
    }

    public static String unscrambleWithKeys(String text, short key1, short key2) {
        return text;
    }
}
