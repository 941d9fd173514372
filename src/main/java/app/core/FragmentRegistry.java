package app.core;

/**
 * The values of an enumerated message field, known by their numbers on the wire ({@link ProviderFactory} and {@link RpsFactory} maps a number to
 * one). No caller names a value: only the default (0) is known here; other numbers are not recognized.
 */
public enum FragmentRegistry implements Fragment2 {
    DEFAULT(0);

    public final int number;

    FragmentRegistry(int number) {
        this.number = number;
    }

    /** The number of this value on the wire. */
    @Override
    public int getNumber() {
        return number;
    }

    /** The value of {@code number}, or null if it is not known. */
    public static FragmentRegistry fragmentAt(int number) {
        for (FragmentRegistry value : values()) {
            if (value.number == number) {
                return value;
            }
        }
        return null;
    }

    public static FragmentRegistry forIndex(int number) {
        return fragmentAt(number);
    }
}
