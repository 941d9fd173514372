package app.core;

public final class BarcodeReflectionUtil {
    public static String decode(String text, short key) {
        return text;
    }
}
