package app.core;

/**
 * A setting of the scan options, kept as its number on the wire. Only the default (0) is known here;
 * other numbers read from the wire are unrecognized.
 */
public enum SourceMessage implements Sized2 {
    DEFAULT(0),
    UNRECOGNIZED(-1);

    public static final ItemLookup<SourceMessage> LOOKUP = new ItemLookup<SourceMessage>() {
        @Override
        public SourceMessage get(int number) {
            return forNumber(number);
        }
    };

    public static final Support VERIFIER = new Support() {
        @Override
        public boolean isSupported(int number) {
            return forNumber(number) != null;
        }
    };

    public final int value;

    SourceMessage(int value) {
        this.value = value;
    }

    /** The number of this value on the wire. */
    @Override
    public final int size() {
        if (this == UNRECOGNIZED) {
            throw new IllegalArgumentException();
        }
        return value;
    }

    public final int getNumber() {
        return size();
    }

    public static SourceMessage forNumber(int number) {
        for (SourceMessage v : values()) {
            if (v != UNRECOGNIZED && v.value == number) {
                return v;
            }
        }
        return null;
    }

    public static SourceMessage fromIndex(int number) {
        return forNumber(number);
    }

    public static SourceMessage forIndex(int number) {
        return forNumber(number);
    }

    public static Support getVerifier() {
        return VERIFIER;
    }
}
