package app.core;

public final class TextUnmasker {
    public static String decode(String text, short key) {
        return text;
    }

    public static String decode(String text, short key1, short key2) {
        return text;
    }

    public static String decodePair(String text, short key1, short key2) {
        return text;
    }

    public static String decodeWithKeys(String text, short key1, short key2) {
        return text;
    }

    public static String unmask(String text, short key) {
        return text;
    }

    public static String unmask(String text, short key1, short key2) {
        return text;
    }

    public static String unmaskSingle(String text, short key) {
        return text;
    }

    public static String unmaskWithKey(String text, short key) {
        return text;
    }

    public static String unmaskWithKeys(String text, short key1, short key2) {
        return text;
    }
}
