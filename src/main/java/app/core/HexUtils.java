/*
 * Converts between byte arrays and hexadecimal text. Two encoders give upper-case and lower-case
 * output, and the decoder turns each pair of characters back into one byte.
 */
package app.core;

public class HexUtils {
    public static final char[] UPPER_HEX_DIGITS = {
            '0', '1', '2', '3', '4', '5',
            '6', '7', '8', '9', 'A', 'B',
            'C', 'D', 'E', 'F' };
    public static final char[] LOWER_HEX_DIGITS = {
            '0', '1', '2', '3', '4', '5',
            '6', '7', '8', '9', 'a', 'b',
            'c', 'd', 'e', 'f' };

    public static String toHexString(byte[] bytes) {
        return toHexStringTrimmed(bytes, false);
    }

    /**
     * Each byte becomes two upper-case digits, high nibble first. With trim set, only a zero in
     * the last position is skipped: {0x1A, 0x00} gives "1A", but {0x00, 0x1A} stays "001A".
     */
    public static String toHexStringTrimmed(byte[] bytes, boolean trim) {
        int length = bytes.length;
        StringBuilder sb = new StringBuilder(length << 1);

        for (int i = 0; i < length; ++i) {
            // optionally drop a trailing zero byte
            if(trim && i == length-1 && (bytes[i] & 0xff) == 0) {
                continue;
            }
            sb.append(UPPER_HEX_DIGITS[(bytes[i] & 0xf0) >>> 4]);
            sb.append(UPPER_HEX_DIGITS[(bytes[i] & 0x0f)]);
        }
        return sb.toString();
    }

    public static String toLowerHexString(byte[] bytes) {
        char[] chars = new char[bytes.length << 1];
        int index = 0;

        for (int i = 0; i < bytes.length; i++) {
            // Masking with 0xff stops a negative byte from sign-extending, so 0xF0 indexes 15 and
            // 0, not a negative value.
            int value = bytes[i] & 0xff;

            chars[index++] = LOWER_HEX_DIGITS[value >>> 4];
            chars[index++] = LOWER_HEX_DIGITS[value & 0x0f];
        }

        return new String(chars);
    }

    public static byte[] fromHexString(String hexString) throws IllegalArgumentException {
        int length = hexString.length();
        // An odd length cannot split into whole pairs, so it is rejected before any parsing.
        if (length % 2 != 0) {
            throw new IllegalArgumentException(CipherReflectionUtil.decodeStringWithKey("",
                    (short) (MessageKeySource.get() ^ 0xffffe08e), (short) (MessageKeySource.get() ^ 0xffffb107)));
        }
        byte[] bytes = new byte[length / 2];

        for (int i = 0; i < length; i = i + 2) {
            // Each two-character slice is parsed in base 16 and narrowed to a byte, so "ff" parses
            // to 255 and is stored as -1. A non-hex pair makes parseInt throw
            // NumberFormatException.
            bytes[i/2] = (byte) Integer.parseInt(hexString.substring(i, (i + 2)), 16);
        }

        return bytes;
    }
}
