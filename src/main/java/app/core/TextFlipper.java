package app.core;

public final class TextFlipper {
    public static String flip(String text, short key) {
        return text;
    }

    public static String flipBack(String text, short key) {
        return text;
    }
}
