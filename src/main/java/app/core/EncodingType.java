package app.core;

/** How an ECDSA signature is encoded. */
public enum EncodingType implements NumberProvider {
    UNKNOWN_ENCODING(0),
    IEEE_P1363(1),
    DER(2),
    UNRECOGNIZED(-1);

    private final int value;

    EncodingType(int value) {
        this.value = value;
    }

    @Override
    public final int getNumber() {
        return value;
    }

    /** The value of the given wire number, or null when there is none. */
    public static EncodingType forNumber(int value) {
        for (EncodingType v : values()) {
            if (v != UNRECOGNIZED && v.value == value) {
                return v;
            }
        }
        return null;
    }

    @Deprecated
    public static EncodingType valueOf(int value) {
        return forNumber(value);
    }
}
