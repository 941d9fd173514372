package app.core;

public final class JsonUtil {
    public static String decode(String text, short key) {
        return text;
    }
}
