package app.core;

public final class StringCrate {
    public static String decode(String text, short key) {
        return text;
    }

    public static String decodeKeyed(String text, short key1, short key2) {
        return text;
    }
}
