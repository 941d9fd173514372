/*
 * Reads and writes fixed-width ASCII octal fields in a byte array, padded with spaces and closed
 * by a NUL and a space.
 */
package app.core;

public class OctalCodec {
    // Leading spaces and zeros are skipped; a space after the digits ends the value.
    public static long parseOctal(byte[] data, int offset, int length) {
        // Parsing also stops at a NUL byte or the field end, and each other byte adds its value
        // minus '0' as the next octal digit; for example the bytes ' ', '1', '7', ' ' give 1, then
        // 8 + 7 = 15, and the trailing space returns 15.
        int end = length + offset;
        int leading = 1;
        long result = 0L;
        for (; offset < end && data[offset] != 0; offset++) {
            if (data[offset] == 32 || data[offset] == 48) {
                if (leading != 0) {
                    continue;
                }
                if (data[offset] == 32) {
                    return result;
                }
            }
            leading = 0;
            result = (result << 3) + (data[offset] - 48);
        }
        return result;
    }

    public static int writeOctalDigits(long value, byte[] data, int offset, int length) {
        // Fills from the right: NUL in the last byte, a space before it, then digits from least
        // significant, then leading spaces. Value 8 with length 6 gives ' ', ' ', '1', '0', ' ',
        // NUL. Higher digits that do not fit are dropped.
        int pos = length - 1;
        data[offset + pos] = 0;
        pos--;
        data[offset + pos] = 32;
        pos--;
        if (value == 0L) {
            data[offset + pos] = 48;
            pos--;
        } else {
            for (; pos >= 0 && value > 0L; value >>= 3, pos--) {
                data[offset + pos] = (byte) ((byte) (int) (7L & value) + 48);
            }
        }
        for (; pos >= 0; pos--) {
            data[offset + pos] = 32;
        }
        return offset + length;
    }

    public static int writeOctalTerminated(long value, byte[] data, int offset, int length) {
        writeOctalDigits(value, data, offset, length);
        int end = offset + length;
        // Swaps the last two bytes so the field ends with NUL then space.
        data[end - 1] = 32;
        data[end - 2] = 0;
        return end;
    }

    public static int writeOctalArray(long value, byte[] data, int offset, int length) {
        // The scratch buffer is one byte longer and only the first length bytes are copied, so the
        // trailing NUL is cut off and the field ends with a space.
        int tempLength = length + 1;
        byte[] temp = new byte[tempLength];
        writeOctalDigits(value, temp, 0, tempLength);
        System.arraycopy(temp, 0, data, offset, length);
        return offset + length;
    }
}
