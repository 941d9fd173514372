package app.core;

public final class TextKit {
    public static String decode(String text, short key) {
        return text;
    }
}
