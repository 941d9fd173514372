package app.core;

public final class StringMix {
    public static String decodePair(String text, short key1, short key2) {
        return text;
    }
}
