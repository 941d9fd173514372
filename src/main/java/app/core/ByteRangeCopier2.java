/*
 * Copies a range of a byte array into a new array, given a start and a length; the config
 * constructor ignores its argument.
 */
package app.core;

import java.util.Arrays;

public final class ByteRangeCopier2 implements ByteTransform2 {
    public ByteRangeCopier2() {
    }

    @Override
    public final byte[] transform(byte[] source, int start, int length) {
        // A negative or oversized start throws; a range running past the source end is padded with
        // zero bytes.
        return Arrays.copyOfRange(source, start, start + length);
    }


    public ByteRangeCopier2(ByteRangeConfig config) {
        this();
    }
}
