package app.core;

public final class KeyUtil {
    public static String decode(String text, short key) {
        return text;
    }
}
