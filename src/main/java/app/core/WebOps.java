package app.core;

public final class WebOps {
    public static String decodeStringOffset(String text, short key) {
        return text;
    }
}
