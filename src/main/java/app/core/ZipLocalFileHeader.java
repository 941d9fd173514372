package app.core;

public final class ZipLocalFileHeader {
    public static String decodeKey(String text, short key) {
        return text;
    }

    public static String decodeKeyPair(String text, short key1, short key2) {
        return text;
    }
}
