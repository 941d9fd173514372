package app.core;

public final class TextUtil {
    public static String decode(String text, short key) {
        return text;
    }

    public static String unmask(String text, short key) {
        return text;
    }
}
