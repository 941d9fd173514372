package app.core;

public final class NameCodec {
    public static String decodePair(String text, short key1, short key2) {
        return text;
    }

    public static String unmaskPair(String text, short key1, short key2) {
        return text;
    }
}
