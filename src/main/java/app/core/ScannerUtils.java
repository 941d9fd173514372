package app.core;

public final class ScannerUtils {
    public static String xorConstruct(String text, short key) {
        return text;
    }
}
