package app.core;

/** The kind of key material a key data holds. */
public enum Direction implements NumberProvider {
    UNKNOWN_KEYMATERIAL(0),
    SYMMETRIC(1),
    ASYMMETRIC_PRIVATE(2),
    ASYMMETRIC_PUBLIC(3),
    REMOTE(4),
    UNRECOGNIZED(-1);

    private final int value;

    Direction(int value) {
        this.value = value;
    }

    @Override
    public final int getNumber() {
        return value;
    }

    /** The value of the given wire number, or null when there is none. */
    public static Direction forNumber(int value) {
        for (Direction v : values()) {
            if (v != UNRECOGNIZED && v.value == value) {
                return v;
            }
        }
        return null;
    }

    @Deprecated
    public static Direction valueOf(int value) {
        return forNumber(value);
    }
}
