package app.core;

public final class EventSource {
    public static String getString(String text, short key) {
        return text;
    }

    public static String getStringShifted(String text, short key) {
        return text;
    }
}
