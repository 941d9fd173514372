package app.core;

public final class TamperDetector {
    public static String decodeSingle(String text, short key) {
        return text;
    }

    public static String decodeWithKeys(String text, short key1, short key2) {
        return text;
    }
}
