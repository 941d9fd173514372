package app.core;

public final class PairCodec {
    public static String decryptString(String text, short key1, short key2) {
        return text;
    }
}
