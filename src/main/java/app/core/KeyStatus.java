package app.core;

/** The status of a key in a keyset. */
public enum KeyStatus implements NumberProvider {
    UNKNOWN_STATUS(0),
    ENABLED(1),
    DISABLED(2),
    DESTROYED(3),
    UNRECOGNIZED(-1);

    private final int value;

    KeyStatus(int value) {
        this.value = value;
    }

    @Override
    public final int getNumber() {
        return value;
    }

    /** The value of the given wire number, or null when there is none. */
    public static KeyStatus forNumber(int value) {
        for (KeyStatus v : values()) {
            if (v != UNRECOGNIZED && v.value == value) {
                return v;
            }
        }
        return null;
    }

    @Deprecated
    public static KeyStatus valueOf(int value) {
        return forNumber(value);
    }
}
