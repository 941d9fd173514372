package app.core;

/** An elliptic curve of the key formats. */
public enum CurveType implements NumberProvider {
    UNKNOWN_CURVE(0),
    NIST_P256(2),
    NIST_P384(3),
    NIST_P521(4),
    UNRECOGNIZED(-1);

    private final int value;

    CurveType(int value) {
        this.value = value;
    }

    @Override
    public final int getNumber() {
        return value;
    }

    /** The value of the given wire number, or null when there is none. */
    public static CurveType forNumber(int value) {
        for (CurveType v : values()) {
            if (v != UNRECOGNIZED && v.value == value) {
                return v;
            }
        }
        return null;
    }

    @Deprecated
    public static CurveType valueOf(int value) {
        return forNumber(value);
    }
}
