package app.core;

/** A hash function of the key formats, as its wire number. */
public enum HashAlgorithm2 implements NumberProvider {
    UNKNOWN_HASH(0),
    SHA1(1),
    SHA384(2),
    SHA256(3),
    SHA512(4),
    UNRECOGNIZED(-1);

    private final int value;

    HashAlgorithm2(int value) {
        this.value = value;
    }

    @Override
    public final int getNumber() {
        return value;
    }

    /** The value of the given wire number, or null when there is none. */
    public static HashAlgorithm2 forNumber(int value) {
        for (HashAlgorithm2 v : values()) {
            if (v != UNRECOGNIZED && v.value == value) {
                return v;
            }
        }
        return null;
    }

    @Deprecated
    public static HashAlgorithm2 valueOf(int value) {
        return forNumber(value);
    }
}
