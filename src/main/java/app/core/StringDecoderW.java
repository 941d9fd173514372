package app.core;

public final class StringDecoderW {
    public static String decodeString(String text, short key) {
        return text;
    }

    public static String decodeWithKey(String text, short key) {
        return text;
    }

    public static String decryptString(String text, short key1, short key2) {
        return text;
    }

    /** The canonical copy of {@code text} (see {@link String#intern()}), null for null. */
    public static String intern(String text) {
        return text == null ? null : text.intern();
    }

    /** Waits {@code millis} milliseconds (not at all when it is not positive). */
    public static void pause(int millis) {
        if (millis <= 0) {
            return;
        }
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
