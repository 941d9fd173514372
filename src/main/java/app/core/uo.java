package app.core;

public final class uo {
    public static String kt(String text, short key1, short key2) {
        return text;
    }

    public static String ys(String text, short key) {
        return text;
    }
}
