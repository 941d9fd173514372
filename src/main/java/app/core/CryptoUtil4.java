package app.core;

public final class CryptoUtil4 {
    public static String decodeOffset(String text, short key) {
        return text;
    }
}
