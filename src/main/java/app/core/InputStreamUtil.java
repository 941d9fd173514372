package app.core;

public final class InputStreamUtil {
    public static String decodeWithKey(String text, short key1, short key2) {
        return text;
    }
}
