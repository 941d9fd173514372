package app.core;

public final class TextUtil {
    public static String decode(String text, short key) {
        return text;
    }

    public static String unmask(String text, short key) {
        return text;
    }

    /** Junk-code condition: whether the value is not zero. */
    public static boolean check(float value) {
        return value != 0.0F;
    }

    /** Junk-code sink: takes a value and keeps nothing. */
    public static void touch(int value) {
    }
}
