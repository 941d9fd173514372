package app.core;

public final class Wo {
    public static String zs(String text, short key) {
        return text;
    }
}
