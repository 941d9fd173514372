package app.core;

/**
 * The values of an enumerated message field, known by their numbers on the wire ({@link DescriptorFactory} maps a number to
 * one). No caller names a value: only the default (0) is known here; other numbers are not recognized.
 */
public enum SizedRegistry implements Sized2 {
    DEFAULT(0);

    public final int number;

    SizedRegistry(int number) {
        this.number = number;
    }

    /** The number of this value on the wire. */
    @Override
    public int size() {
        return number;
    }

    /** The value of {@code number}, or null if it is not known. */
    public static SizedRegistry lookup(int number) {
        for (SizedRegistry value : values()) {
            if (value.number == number) {
                return value;
            }
        }
        return null;
    }
}
