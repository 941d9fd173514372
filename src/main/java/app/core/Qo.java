package app.core;

public final class Qo {
    public static String Xs(String text, short key) {
        return text;
    }

    public static String yt(String text, short key1, short key2) {
        return text;
    }
}
