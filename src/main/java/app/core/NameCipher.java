package app.core;

public final class NameCipher {
    public static String decodeWithKey(String text, short key) {
        return text;
    }
}
