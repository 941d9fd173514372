package app.core;

public final class ReflectionUtil {
    public static String decode(String text, short key) {
        return text;
    }

    public static String decode(String text, short key1, short key2) {
        return text;
    }

    public static String decodeHashed(String text, short key) {
        return text;
    }

    public static String decodeKey(String text, short key) {
        return text;
    }

    public static String decodeKeyString(String text, short key) {
        return text;
    }

    public static String decodeName(String text, short key) {
        return text;
    }

    public static String decodeSingle(String text, short key) {
        return text;
    }

    public static String decodeString(String text, short key) {
        return text;
    }

    public static String decodeStringWithKeys(String text, short key1, short key2) {
        return text;
    }

    public static String decodeWithKeys(String text, short key1, short key2) {
        return text;
    }

    public static String decrypt(String text, short key1, short key2) {
        return text;
    }

    public static String decryptName(String text, short key) {
        return text;
    }

    public static String decryptString(String text, short key) {
        return text;
    }

    public static String decryptString(String text, short key1, short key2) {
        return text;
    }

    public static String decryptStringWithKey(String text, short key) {
        return text;
    }

    public static String decryptText(String text, short key) {
        return text;
    }

    public static String decryptWithKey(String text, short key) {
        return text;
    }

    public static String dynamicDecode(String text, short key1, short key2) {
        return text;
    }

    public static String unmask(String text, short key1, short key2) {
        return text;
    }

    /** The canonical (interned) copy of {@code value}; null stays null. */
    public static String intern(String value) {
        return value == null ? null : value.intern();
    }
}
