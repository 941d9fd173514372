/*
 * Copies a slice of a byte array into a new array of exactly byteCount bytes; the constructor that
 * takes a ByteRangeConfig ignores it.
 */
package app.core;

public final class ByteRangeCopier implements ByteTransform2 {
    public ByteRangeCopier() {
    }

    public ByteRangeCopier(ByteRangeConfig config) {
        this();
    }

    @Override
    public final byte[] transform(final byte[] customPowerBytes, final int startIndex, final int byteCount) {
        final byte[] newCustomPowerBytes = new byte[byteCount];
        // Throws IndexOutOfBoundsException when startIndex + byteCount passes the source end; a
        // negative byteCount already fails when the array is created.
        System.arraycopy(customPowerBytes, startIndex, newCustomPowerBytes, 0, byteCount);
        return newCustomPowerBytes;
    }

}
