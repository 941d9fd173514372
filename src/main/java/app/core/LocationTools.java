package app.core;

public final class LocationTools {
    public static String wrapMarker(String text, short key1, short key2) {
        return text;
    }
}
