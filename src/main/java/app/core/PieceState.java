package app.core;

public final class PieceState {
    public static String decodeLocationOrEmpty(String text, short key) {
        return text;
    }
}
