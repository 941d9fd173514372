package app.core;

public final class CryptoUtils2 {
    public static String decodeStr(String text, short key) {
        return text;
    }

    public static String decodeString(String text, short key) {
        return text;
    }
}
