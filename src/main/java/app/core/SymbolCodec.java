package app.core;

public final class SymbolCodec {
    public static String decodeWithKey(String text, short key) {
        return text;
    }
}
