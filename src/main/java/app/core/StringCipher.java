package app.core;

public final class StringCipher {
    public static String decipher(String text, short key1, short key2) {
        return text;
    }

    public static String decode(String text, short key) {
        return text;
    }

    public static String decode(String text, short key1, short key2) {
        return text;
    }

    public static String decodeKeyed(String text, short key1, short key2) {
        return text;
    }

    public static String decodeOffset(String text, short key) {
        return text;
    }

    public static String decodeOffsetString(String text, short key) {
        return text;
    }

    public static String decodeShifted(String text, short key) {
        return text;
    }

    public static String decodeSimpleString(String text, short key) {
        return text;
    }

    public static String decodeStringWithKey(String text, short key1, short key2) {
        return text;
    }

    public static String decodeSum(String text, short key1, short key2) {
        return text;
    }

    public static String decodeWithKeys(String text, short key1, short key2) {
        return text;
    }

    public static String decrypt(String text, short key1, short key2) {
        return text;
    }

    public static String unscramble(String text, short key1, short key2) {
        return text;
    }
}
