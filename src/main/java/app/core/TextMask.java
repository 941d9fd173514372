package app.core;

public final class TextMask {
    private static int seed;

    public static String decode(String text, short key) {
        return text;
    }

    public static int key() {
        return seed;
    }

    public static String restore(String text, short key1, short key2) {
        return text;
    }

    public static String reveal(String text, short key1, short key2) {
        return text;
    }
}
