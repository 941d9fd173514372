package app.core;

/**
 * The values of LogData's enum field (its flags). No caller names one: only the default (0) is known here; other
 * numbers are not recognized.
 */
public enum IconRegistry implements Sized2 {
    DEFAULT(0);

    public final int value;

    IconRegistry(int value) {
        this.value = value;
    }

    /** The number of this value on the wire. */
    @Override
    public final int size() {
        return value;
    }

    public static IconRegistry forNumber(int number) {
        for (IconRegistry v : values()) {
            if (v.value == number) {
                return v;
            }
        }
        return null;
    }

    public static IconRegistry getIcon(int number) {
        return forNumber(number);
    }

    /** The verifier of the numbers that the field accepts. */
    public static Support getDefaultIcon() {
        return EnumVerifier.INSTANCE;
    }
}
