package app.core;

public final class ReflectionUtil2 {
    public static String decodeLookup(String text, short key) {
        return text;
    }

    public static String decodeTextWithKey(String text, short key1, short key2) {
        return text;
    }
}
