package app.core;

public final class Utils2 {
    public static String decode(String text, short key) {
        return text;
    }

    public static String decodeBufferRead(String text, short key) {
        return text;
    }

    public static String decodeChars(String text, short key) {
        return text;
    }

    public static String decodeHeader(String text, short key) {
        return text;
    }

    public static String decodeKeyed(String text, short key1, short key2) {
        return text;
    }

    public static String decodeMapped(String text, short key) {
        return text;
    }

    public static String decodeMasked(String text, short key) {
        return text;
    }

    public static String decodeMessage(String text, short key) {
        return text;
    }

    public static String decodeMixed(String text, short key) {
        return text;
    }

    public static String decodeOffset(String text, short key) {
        return text;
    }

    public static String decodeOffsetReverse(String text, short key1, short key2) {
        return text;
    }

    public static String decodeOffsetString(String text, short key1, short key2) {
        return text;
    }

    public static String decodePair(String text, short key1, short key2) {
        return text;
    }

    public static String decodePermutation(String text, short key) {
        return text;
    }

    public static String decodeShift(String text, short key) {
        return text;
    }

    public static String decodeShifted(String text, short key) {
        return text;
    }

    public static String decodeShifted(String text, short key1, short key2) {
        return text;
    }

    public static String decodeShiftedWithStep(String text, short key1, short key2) {
        return text;
    }

    public static String decodeShort(String text, short key) {
        return text;
    }

    public static String decodeSingle(String text, short key) {
        return text;
    }

    public static String decodeSingleKey(String text, short key) {
        return text;
    }

    public static String decodeString(String text, short key) {
        return text;
    }

    public static String decodeSum(String text, short key1, short key2) {
        return text;
    }

    public static String decodeSumShorts(String text, short key1, short key2) {
        return text;
    }

    public static String decodeText(String text, short key) {
        return text;
    }

    public static String decodeTriple(String text, short key) {
        return text;
    }

    public static String decodeTriple(String text, short key1, short key2) {
        return text;
    }

    public static String decodeTwoKeyString(String text, short key1, short key2) {
        return text;
    }

    public static String decodeValue(String text, short key) {
        return text;
    }

    public static String decodeWithKey(String text, short key) {
        return text;
    }

    public static String decodeWithKeyPair(String text, short key1, short key2) {
        return text;
    }

    public static String decodeWithKeys(String text, short key1, short key2) {
        return text;
    }

    public static String decodeWithOffset(String text, short key1, short key2) {
        return text;
    }

    public static String decodeXor(String text, short key) {
        return text;
    }

    public static String decodeXorPair(String text, short key1, short key2) {
        return text;
    }

    public static String reveal(String text, short key) {
        return text;
    }

    public static String unmask(String text, short key) {
        return text;
    }

    public static String unscramble(String text, short key1, short key2) {
        return text;
    }

    /** The SHA-256 digest of {@code data}. */
    public static byte[] sha256(byte[] data) {
        try {
            return java.security.MessageDigest.getInstance("SHA-256").digest(data);
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
