package app.core;

public final class CryptoUtils11 {
    public static String decodeOffsetReverse(String text, short key) {
        return text;
    }
}
