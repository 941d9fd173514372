package app.core;

public final class StringPool {
    public static String decode(String text, short key) {
        return text;
    }
}
