package app.core;

public final class TextOps {
    public static String decode(String text, short key) {
        return text;
    }

    public static String unmask(String text, short key) {
        return text;
    }

    /** Junk-code condition: whether the text has any characters. */
    public static boolean check(String text) {
        return text != null && !text.isEmpty();
    }

    /** Junk-code sink: takes a value and keeps nothing. */
    public static void touch(int value) {
    }
}
