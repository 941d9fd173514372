package app.core;

public final class MaskCipher {
    public static String decode(String text, short key) {
        return text;
    }
}
