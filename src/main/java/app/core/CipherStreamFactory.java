package app.core;

public final class CipherStreamFactory {
    public static String decodeStringMasked(String text, short key) {
        return text;
    }

    public static String decodeStringOffset(String text, short key) {
        return text;
    }
}
