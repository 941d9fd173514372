package app;

public final class Utils2 {
    public static String decodeTriple(String text, short key) {
        return text;
    }
}
