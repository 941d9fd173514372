package app.core;

/**
 * A value of an enumerated message field of {@link Payload4}, known by its number on the wire; the field starts with
 * the default value.
 */
public enum DescriptorHolder2 implements Fragment2 {
    DEFAULT(0);

    /** Accepts the numbers of the known values. */
    public static final Support VERIFIER = new Support() {
        @Override
        public boolean isSupported(int number) {
            return fromValue(number) != null;
        }
    };

    public final int number;

    DescriptorHolder2(int number) {
        this.number = number;
    }

    @Override
    public int getNumber() {
        return number;
    }

    /** The value of {@code number}, or null if it is not known. */
    public static DescriptorHolder2 fromValue(int number) {
        for (DescriptorHolder2 value : values()) {
            if (value.number == number) {
                return value;
            }
        }
        return null;
    }

    /** The verifier that the message info names for this field. */
    public static Support descriptor() {
        return VERIFIER;
    }
}
