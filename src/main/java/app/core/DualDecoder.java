package app.core;

public final class DualDecoder {
    public static String decode(String text, short key1, short key2) {
        return text;
    }

    /** Junk-code sink: takes a value and keeps nothing. */
    public static void touch(String value) {
    }
}
