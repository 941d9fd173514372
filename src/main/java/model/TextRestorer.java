package model;

public final class TextRestorer {
    public static String decodeWithKey(String text, short key) {
        return text;
    }

    public static String decodeWithKeys(String text, short key1, short key2) {
        return text;
    }

    public static String decodeWithSeeds(String text, short key1, short key2) {
        return text;
    }
}
