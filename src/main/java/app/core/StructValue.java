package app.core;

/**
 * A setting whose value is a structure of several fields; the fields are not named by its users, so it holds
 * the bytes of the characteristic as they stand.
 */
public final class StructValue {
    public final byte[] bytes;

    public StructValue(byte[] bytes) {
        this.bytes = bytes;
    }
}
