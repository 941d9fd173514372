package app.core;

public final class OppoLocationManager {
    private static final OppoLocationManager INSTANCE = new OppoLocationManager();

    public int fromValue(int value) {
        return value;
    }

    public int toValue(int value) {
        return value;
    }

    public static OppoLocationManager forCodePoint(int codePoint) {
        return INSTANCE;
    }
}
