package app.core;

public final class XorCipher {
    public static String decodeStringWithXor(String text, short key) {
        return text;
    }
}
