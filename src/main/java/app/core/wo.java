package app.core;

public final class wo {
    public static String qs(String text, short key) {
        return text;
    }

    public static String Yt(String text, short key) {
        return text;
    }
}
