package model;

public final class TextExpander {
    public static String decodeWithKey(String text, short key) {
        return text;
    }

    public static String decodeWithSeed(String text, short key) {
        return text;
    }
}
