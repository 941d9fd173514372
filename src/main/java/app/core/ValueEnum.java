package app.core;

/**
 * The values of an enum field, kept as their numbers on the wire. No caller names one: only the default (0) is
 * known here; other numbers are not recognized.
 */
public enum ValueEnum {
    DEFAULT(0);

    public final int value;

    ValueEnum(int value) {
        this.value = value;
    }

    public static ValueEnum forNumber(int number) {
        for (ValueEnum v : values()) {
            if (v.value == number) {
                return v;
            }
        }
        return null;
    }
}
