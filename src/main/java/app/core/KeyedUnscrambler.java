package app.core;

public final class KeyedUnscrambler {
    public static String decode(String text, short key) {
        return text;
    }
}
