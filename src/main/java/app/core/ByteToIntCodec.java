/*
 * Codec3 that stores an Integer as one byte. encode looks the value up in the values array with
 * Arrays.binarySearch, which needs the array sorted ascending, and writes the element it finds as
 * a single byte. decode sign-extends the first byte back to an Integer. isValid accepts only
 * non-null values from -30 to 4 inclusive.
 */
package app.core;

import java.util.Arrays;

public final class ByteToIntCodec implements Codec3<Integer> {
    public final int[] values = {};

    @Override // app.core.Codec3
    public String getName() {
        return Utils2.decodeSum("", (short) (KeySource.key() ^ 45344), (short) (KeySource.key() ^ 33951));
    }

    @Override // app.core.Codec3
    public byte[] encode(byte[] bytes, Integer value) {
        int index = Arrays.binarySearch(this.values, value.intValue());
        return new byte[]{(byte) this.values[index]};
    }

    @Override // app.core.Codec3
    public Integer decode(byte[] data) {
        return Integer.valueOf(data[0]);
    }

    @Override // app.core.Codec3
    public boolean isValid(Integer value) {
        return value != null && value.intValue() >= -30 && value.intValue() <= 4;
    }
}
