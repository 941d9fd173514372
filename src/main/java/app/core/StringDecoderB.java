package app.core;

public final class StringDecoderB {
    public static String decode(String text, short key) {
        return text;
    }

    public static String decode(String text, short key1, short key2) {
        return text;
    }

    public static String decodeComposite(String text, short key1, short key2) {
        return text;
    }

    public static String decodeOffsetString(String text, short key1, short key2) {
        return text;
    }

    public static String decodeString(String text, short key) {
        return text;
    }

    public static String decodeTwoKeys(String text, short key1, short key2) {
        return text;
    }

    public static String decodeXorString(String text, short key) {
        return text;
    }

    /** The SHA-256 small sigma 1 function of the message schedule. */
    public static int smallSigma1(int x) {
        return Integer.rotateRight(x, 17) ^ Integer.rotateRight(x, 19) ^ (x >>> 10);
    }
}
