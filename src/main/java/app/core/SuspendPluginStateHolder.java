package app.core;

public final class SuspendPluginStateHolder {
    public static String decodeString(String text, short key) {
        return text;
    }
}
