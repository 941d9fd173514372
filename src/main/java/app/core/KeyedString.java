package app.core;

public final class KeyedString {
    public static String decodeWithKeys(String text, short key1, short key2) {
        return text;
    }
}
