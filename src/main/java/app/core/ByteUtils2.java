/*
 * Byte-array helpers: a comparison whose loop covers every byte once lengths match, concatenation
 * with an int-overflow guard, XOR over whole arrays, ranges, buffers and trailing bytes, and
 * little-endian conversion between ints and byte arrays. xor checks lengths and then delegates to
 * xorRange. bytesToInt and bytesToIntLength both reduce to bytesToIntAt starting at offset zero.
 * The XOR and concat methods check sizes before allocating or writing anything, and throw when a
 * size check fails.
 */
package app.core;

import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;
import java.util.Arrays;

public final class ByteUtils2 {

    public static final boolean constantTimeEquals(final byte[] x,
            final byte[] y) {
        // A null argument or a length mismatch returns false at once, so only equal-length arrays
        // reach the byte loop.
        if (x == null || y == null) {
            return false;
        }
        if (x.length != y.length) {
            return false;
        }
        int result = 0;
        for (int i = 0; i < x.length; i++) {
            final int c = x[i] ^ y[i];
            // |= does not short-circuit, so every byte is always compared.
            result |= c;
        }
        return (result == 0);
    }

    /**
     * Sums the lengths first so the result is allocated once; a null array among the arguments
     * throws NullPointerException on a.length.
     */
    public static byte[] concat(byte[]... arrays) throws GeneralSecurityException {
        int length = 0;
        for (byte[] a : arrays) {
            // Tests against the remaining headroom instead of adding, since length + a.length
            // could wrap negative; e.g. with length at Integer.MAX_VALUE - 2, a 3-byte array
            // throws.
            if (length > Integer.MAX_VALUE - a.length) {
                throw new GeneralSecurityException(Utils2.decodeShifted("",
                        (short) (RandomSource.nextInt2() ^ 0x75e4)));
            }
            length += a.length;
        }
        byte[] result = new byte[length];
        int pos = 0;
        for (byte[] a : arrays) {
            System.arraycopy(a, 0, result, pos, a.length);
            pos += a.length;
        }
        return result;
    }

    /**
     * Returns a new array of length bytes where result[i] = x[xOffset + i] ^ y[yOffset + i];
     * neither input is changed.
     */
    public static final byte[] xorRange(final byte[] x, int xOffset, final byte[] y, int yOffset,
            int length) {
        // Subtracting length from the array size avoids overflow in offset + length; e.g. x of 8
        // bytes with xOffset 4 accepts length 4 (8 - 4 is not below 4) but rejects 5 (3 < 4).
        if (length < 0 || x.length - length < xOffset || y.length - length < yOffset) {
            short seed = (short) (SeedSource.value() ^ 0x1dc4);
            short step = (short) (SeedSource.value() ^ 0x7236);
            int[] chars = new int["".length()];
            CodePointReader reader = new CodePointReader("");
            int count = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                CharMapper mapper = CharMapper.of(codePoint);
                int decoded = mapper.decode(codePoint);
                short[] table = KeyTable.values;
                chars[count] = mapper.encode((table[count % table.length] ^ seed + seed + count * step) + decoded);
                count++;
            }
            throw new IllegalArgumentException(new String(chars, 0, count));
        }
        byte[] result = new byte[length];
        for (int i = 0; i < length; i++) {
            result[i] = (byte) (x[i + xOffset] ^ y[i + yOffset]);
        }
        return result;
    }

    /**
     * Uses relative get and put, so the positions of output, x and y each advance by length; the
     * check lets the loop finish without buffer underflow or overflow.
     */
    public static final void xorInto(ByteBuffer output, ByteBuffer x, ByteBuffer y, int length) {
        if (length < 0 || x.remaining() < length || y.remaining() < length
                || output.remaining() < length) {
            throw new IllegalArgumentException(MessageCodec.decode("",
                    (short) (SaltSource.value() ^ 0xffffc7d0)));
        }
        for (int i = 0; i < length; i++) {
            output.put((byte) (x.get() ^ y.get()));
        }
    }

    /**
     * Both arrays must have the same length; the whole span is then handed to xorRange with zero
     * offsets.
     */
    public static final byte[] xor(final byte[] x, final byte[] y) {
        if (x.length != y.length) {
            short seed = (short) (MaskSource.value() ^ 0x271b);
            short step = (short) (MaskSource.value() ^ 0x7256);
            int[] chars = new int["".length()];
            CodePointReader reader = new CodePointReader("");
            int count = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                CharMapper mapper = CharMapper.of(codePoint);
                chars[count] = mapper.encode((count * step ^ seed) + mapper.decode(codePoint));
                count++;
            }
            throw new IllegalArgumentException(new String(chars, 0, count));
        }
        return xorRange(x, 0, y, 0, x.length);
    }

    /**
     * XORs suffixY into the last suffixY.length bytes of a copy of blockX, leaving blockX itself
     * unchanged; a suffixY longer than blockX throws.
     */
    public static final byte[] xorSuffix(final byte[] blockX, final byte[] suffixY) {
        if (blockX.length >= suffixY.length) {
            // Aligns suffixY to the end: a 16-byte block with a 4-byte suffix gives offsetX 12, so
            // bytes 12 to 15 change.
            int offsetX = blockX.length - suffixY.length;
            byte[] result = Arrays.copyOf(blockX, blockX.length);
            for (int i = 0; i < suffixY.length; i++) {
                result[offsetX + i] ^= suffixY[i];
            }
            return result;
        } else {
            short seed = (short) (MaskSource.value() ^ 0x4ddc);
            int[] chars = new int["".length()];
            CodePointReader reader = new CodePointReader("");
            int count = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                CharMapper mapper = CharMapper.of(codePoint);
                chars[count] = mapper.encode(seed + seed + count + mapper.decode(codePoint));
                count++;
            }
            throw new IllegalArgumentException(new String(chars, 0, count));
        }
    }

    /**
     * Writes n little-endian, lowest byte first: intToBytes(2, 0x1234) gives {0x34, 0x12}; with
     * bytes above 4 the shift distance wraps, since Java uses only the low five bits of an int
     * shift.
     */
    public static byte[] intToBytes(int bytes, int n) {
        byte[] res = new byte[bytes];
        for (int i = 0; i < bytes; i++) {
            res[i] = (byte) ((n >> (i * 8)) & 0xFF);
        }
        return res;
    }

    public static int bytesToInt(byte[] b) {
        return bytesToIntLength(b, b.length);
    }

    public static int bytesToIntLength(byte[] b, int len) {
        return bytesToIntAt(b, 0, len);
    }

    public static int bytesToIntAt(byte[] b, int offset, int bytes) {
        int res = 0;
        for (int i = 0; i < bytes; i++) {
            // Masking with 0xFF stops sign extension of bytes above 0x7F; {0x34, 0x12} reads back
            // as 0x1234, and with four bytes a top byte of 0x80 or more makes the result negative.
            res += (((int) b[i + offset]) & 0xFF) << (i * 8);
        }
        return res;
    }
}
