package app.core;

public final class eo {
    public static String Xt(String text, short key) {
        return text;
    }

    public static String Ys(String text, short key) {
        return text;
    }

    public static String xs(String text, short key) {
        return text;
    }

    public static String zt(String text, short key1, short key2) {
        return text;
    }
}
