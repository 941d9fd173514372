package app.core;

public final class BaseHelper {
    public static String decodeToCharArray(String text, short key1, short key2) {
        return text;
    }

    public static String decodeWithKeys(String text, short key1, short key2) {
        return text;
    }
}
