package app.core;

public final class TamperDetector {
    public static String decodeSingle(String text, short key) {
        return text;
    }

    public static String decodeWithKeys(String text, short key1, short key2) {
        return text;
    }

    /** Reports {@code message} under {@code tag} in the log. */
    public static void trigger(String tag, String message) {
        android.util.Log.w(tag, message);
    }

    /** The bytes of {@code a} followed by those of {@code b}. */
    public static byte[] concatBytes(byte[] a, byte[] b) {
        byte[] result = new byte[a.length + b.length];
        System.arraycopy(a, 0, result, 0, a.length);
        System.arraycopy(b, 0, result, a.length, b.length);
        return result;
    }
}
