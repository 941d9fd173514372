package app.core;

/**
 * The values of an enum field, kept as their numbers on the wire. No caller names one: only the default (0) is
 * known here; other numbers are not recognized.
 */
public enum CodeRegistry {
    DEFAULT(0);

    public final int value;

    CodeRegistry(int value) {
        this.value = value;
    }

    public static CodeRegistry forValue(int number) {
        for (CodeRegistry v : values()) {
            if (v.value == number) {
                return v;
            }
        }
        return null;
    }
}
