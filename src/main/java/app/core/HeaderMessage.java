package app.core;

/**
 * A setting of the scan options, kept as its number on the wire. Only the default (0) is known here;
 * other numbers read from the wire are unrecognized.
 */
public enum HeaderMessage implements Sized2 {
    DEFAULT(0),
    UNRECOGNIZED(-1);

    public static final ItemLookup<HeaderMessage> LOOKUP = new ItemLookup<HeaderMessage>() {
        @Override
        public HeaderMessage get(int number) {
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

    HeaderMessage(int value) {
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

    public static HeaderMessage forNumber(int number) {
        for (HeaderMessage v : values()) {
            if (v != UNRECOGNIZED && v.value == number) {
                return v;
            }
        }
        return null;
    }

    public static HeaderMessage fromIndex(int number) {
        return forNumber(number);
    }

    public static HeaderMessage forIndex(int number) {
        return forNumber(number);
    }

    public static Support getVerifier() {
        return VERIFIER;
    }
}
