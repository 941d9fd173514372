package app.core;

public final class WebUtils {
    public static String decodeStringWithXor(String text, short key) {
        return text;
    }
}
