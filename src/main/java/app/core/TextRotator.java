package app.core;

public final class TextRotator {
    public static String rotate(String text, short key) {
        return text;
    }
}
