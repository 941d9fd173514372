package app.core;

/**
 * The values of an enum field of ConfigMessage3. No caller names one: only the default (0) is known here; other
 * numbers are not recognized.
 */
public enum ProtoSchema implements Sized2 {
    DEFAULT(0);

    public final int value;

    ProtoSchema(int value) {
        this.value = value;
    }

    /** The number of this value on the wire. */
    @Override
    public final int size() {
        return value;
    }

    public static ProtoSchema forNumber(int number) {
        for (ProtoSchema v : values()) {
            if (v.value == number) {
                return v;
            }
        }
        return null;
    }

    /** The verifier of the numbers that the field accepts. */
    public static Support entry() {
        return ValidNumberChecker.INSTANCE;
    }
}
