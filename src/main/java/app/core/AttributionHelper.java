package app.core;

public final class AttributionHelper {
    public static String decode2(String text, short key1, short key2) {
        return text;
    }
}
