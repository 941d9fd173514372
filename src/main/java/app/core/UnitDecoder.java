package app.core;

public final class UnitDecoder {
    public static String decodeWithPair(String text, short key1, short key2) {
        return text;
    }
}
