package app.core;

public final class ExpandableText {
    public static String decodeStringWithKey(String text, short key1, short key2) {
        return text;
    }

    public static String decodeStringWithOffset(String text, short key1, short key2) {
        return text;
    }

    public static String decodeStringWithXor(String text, short key) {
        return text;
    }
}
