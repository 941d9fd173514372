package app.core;

/**
 * The values of an enumerated message field, known by their numbers on the wire ({@link ValueProvider3} maps a number to
 * one). No caller names a value: only the default (0) is known here; other numbers are not recognized.
 */
public enum DOMException3 implements Fragment2 {
    DEFAULT(0);

    public final int number;

    DOMException3(int number) {
        this.number = number;
    }

    /** The number of this value on the wire. */
    @Override
    public int getNumber() {
        return number;
    }

    /** The value of {@code number}, or null if it is not known. */
    public static DOMException3 forIndex(int number) {
        for (DOMException3 value : values()) {
            if (value.number == number) {
                return value;
            }
        }
        return null;
    }
}
