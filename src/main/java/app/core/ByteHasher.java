/*
 * Computes a 64-bit hash of a byte array, choosing a mixing path by length: empty, 1–3, 4–7, 8–16,
 * 17–32, 33–64 or over 64 bytes. readIntLE and readLongLE supply little-endian words, and hashStep
 * folds 32 bytes into a two-long state array for long inputs. The paths from 4 bytes up end in
 * hashMix. No fields are kept, so each call's only mutable state is its own locals.
 */
package app.core;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class ByteHasher {
    /**
     * Two-round multiply-xorshift. After each of the first two multiplies, >>> 47 folds the top 17
     * bits down, and x0 is xored in again before the second multiply.
     */
    public static long hashMix(long x8, long x0, long mul) {
        long a2 = (x8 ^ x0) * mul;
        long a3 = (a2 ^ a2 >>> 47 ^ x0) * mul;
        return (a3 ^ a3 >>> 47) * mul;
    }

    /**
     * Bytes are masked with 255 so a negative byte does not sign-extend over the others, and pos +
     * 3 must be in range. The int may be negative, so callers zero-extend it with & 0xffffffffL.
     */
    public static int readIntLE(byte[] bytes, int pos) {
        return ((bytes[pos + 3] & 255) << 24) | (bytes[pos] & 255) | ((bytes[pos + 1] & 255) << 8) | ((bytes[pos + 2] & 255) << 16);
    }

    /** 64-bit hash over the whole array, with separate paths for short, medium and long inputs. */
    public static long hash(byte[] bytes) {
        int length = bytes.length;
        if (length < 0 || length > bytes.length) {
            StringBuilder sb = new StringBuilder(67);
            short seedInt = (short) (SecureRandomSource.getSeedInt() ^ 0x220a);
            int[] iArr = new int["".length()];
            CodePointIterator it = new CodePointIterator("");
            int i = 0;
            while (it.hasNext()) {
                int codePoint = it.nextCodePoint();
                CharCodec codec = CharCodec.of(codePoint);
                int value = codec.lengthOf(codePoint);
                short[] sArr = DecodeTable.table;
                iArr[i] = codec.encodeChar(value - (sArr[i % sArr.length] ^ seedInt + i));
                i++;
            }
            String message = sb.append(new String(iArr, 0, i)).append(length).toString();
            throw new IndexOutOfBoundsException(message);
        }
        if (length <= 32) {
            if (length <= 16) {
                // The reads at 0 and length − 8 overlap below 16 bytes: for length 10 they cover
                // bytes 0–7 and 2–9.
                if (length >= 8) {
                    long mul = (length << 1) + -7286425919675154353L;
                    long a2 = readLongLE(bytes, 0) + -7286425919675154353L;
                    long a0 = readLongLE(bytes, length + 0 - 8);
                    return hashMix(Long.rotateRight(a0, 37) * mul + a2, (Long.rotateRight(a2, 25) + a0) * mul, mul);
                }
                // For length 5 the two 4-byte reads start at 0 and 1; at length 4 both read the
                // same word.
                if (length >= 4) {
                    return hashMix(length + ((readIntLE(bytes, 0) & 0xffffffffL) << 3), readIntLE(bytes, length + 0 - 4) & 0xffffffffL,
                            (length << 1) + -7286425919675154353L);
                }
                // Uses the first, middle (length >> 1) and last byte: indices 0, 1, 1 for length
                // 2, and 0, 0, 0 for length 1.
                if (length > 0) {
                    long mixed = ((bytes[0] & 0xff) + ((bytes[(length >> 1) + 0] & 0xff) << 8)) * -7286425919675154353L
                            ^ (length + ((bytes[length - 1 + 0] & 0xff) << 2)) * -4348849565147123417L;
                    return (mixed ^ mixed >>> 47) * -7286425919675154353L;
                }
                return -7286425919675154353L;
            }
            // For length 20 the reads start at 0, 8, 12 and 4, which overlap but stay in bounds
            // because length is at least 17.
            long mul2 = (length << 1) + -7286425919675154353L;
            long a21 = readLongLE(bytes, 0) * -5435081209227447693L;
            long a02 = readLongLE(bytes, 8);
            int end = length + 0;
            long a1 = readLongLE(bytes, end - 8) * mul2;
            long a3 = readLongLE(bytes, end - 16) * -7286425919675154353L;
            return hashMix(Long.rotateRight(a21 + a02, 43) + Long.rotateRight(a1, 30) + a3,
                    a21 + Long.rotateRight(a02 + -7286425919675154353L, 18) + a1, mul2);
        }
        // The first and last 32 bytes give eight words, mixed over two hashMix rounds. For length
        // 40 the back reads start at 32, 24, 16 and 8.
        if (length <= 64) {
            long mul3 = (length << 1) + -7286425919675154353L;
            long a22 = readLongLE(bytes, 0) * -7286425919675154353L;
            long a03 = readLongLE(bytes, 8);
            int end = length + 0;
            long a12 = readLongLE(bytes, end - 8) * mul3;
            long a5 = readLongLE(bytes, end - 16) * -7286425919675154353L;
            long v0 = Long.rotateRight(a22 + a03, 43) + Long.rotateRight(a12, 30) + a5;
            long v1 = hashMix(v0, Long.rotateRight(-7286425919675154353L + a03, 18) + a22 + a12, mul3);
            long a4 = readLongLE(bytes, 16) * mul3;
            long a23 = readLongLE(bytes, 24);
            long b0 = (v0 + readLongLE(bytes, end - 32)) * mul3;
            long b1 = (v1 + readLongLE(bytes, end - 24)) * mul3;
            return hashMix(Long.rotateRight(a4 + a23, 43) + Long.rotateRight(b0, 30) + b1,
                    a4 + Long.rotateRight(a23 + a22, 18) + b0, mul3);
        }
        long x8 = 2480279821605975764L;
        long x0 = 1390051526045402406L;
        long[] v = new long[2];
        long[] w = new long[2];
        long xds = readLongLE(bytes, 0) + 95310865018149119L;
        int lastIndex = length - 1;
        // last64end equals length − 64, so the final block is always the last 64 bytes,
        // overlapping earlier ones. For length 100: lastIndex 99, last64start 64, tailLength 35,
        // last64end 36.
        int last64start = (lastIndex / 64 << 6) + 0;
        int tailLength = lastIndex & 0x3f;
        int last64end = last64start + tailLength - 63;
        int offset = 0;
        // offset steps by 64 from 0 until it equals last64start. That value is a multiple of 64
        // and at least 64 here, so the loop always ends in the return below.
        while (true) {
            long a04 = Long.rotateRight(xds + x8 + v[0] + readLongLE(bytes, offset + 8), 37) * -5435081209227447693L;
            long a6 = Long.rotateRight(x8 + v[1] + readLongLE(bytes, offset + 48), 42) * -5435081209227447693L;
            long w0 = a04 ^ w[1];
            x8 = a6 + (v[0] + readLongLE(bytes, offset + 40));
            xds = Long.rotateRight(x0 + w[0], 33) * -5435081209227447693L;
            // Arguments are evaluated before hashStep writes v, so the old v[1] is used; the same
            // holds for w[1] on the next line.
            hashStep(bytes, offset, v[1] * -5435081209227447693L, w0 + w[0], v);
            hashStep(bytes, offset + 32, xds + w[1], x8 + readLongLE(bytes, offset + 16), w);
            offset += 64;
            if (offset == last64start) {
                // The last block uses a multiplier taken from the low byte of w0, and tailLength
                // is folded into w[0] first.
                long mul4 = ((0xffL & w0) << 1) + -5435081209227447693L;
                w[0] += (long) tailLength;
                v[0] += w[0];
                w[0] += v[0];
                long a9 = Long.rotateRight(xds + x8 + v[0] + readLongLE(bytes, last64end + 8), 37) * mul4;
                long a10 = Long.rotateRight(x8 + v[1] + readLongLE(bytes, last64end + 48), 42) * mul4;
                long w3 = a9 ^ w[1] * 9L;
                long a11 = a10 + (v[0] * 9L + readLongLE(bytes, last64end + 40));
                long a12 = Long.rotateRight(w0 + w[0], 33) * mul4;
                hashStep(bytes, last64end, v[1] * mul4, w3 + w[0], v);
                hashStep(bytes, last64end + 32, w[1] + a12, readLongLE(bytes, last64end + 16) + a11, w);
                return hashMix(hashMix(v[0], w[0], mul4) + (a11 >>> 47 ^ a11) * -4348849565147123417L + w3,
                        hashMix(v[1], w[1], mul4) + a12, mul4);
            }
            // This block's w0 carries into the next block as x0.
            x0 = w0;
        }
    }

    /**
     * ByteBuffer.wrap throws IndexOutOfBoundsException when pos is negative or pos + 8 passes the
     * end of the array.
     */
    public static long readLongLE(byte[] bytes, int pos) {
        ByteBuffer buffer = ByteBuffer.wrap(bytes, pos, 8);
        buffer.order(ByteOrder.LITTLE_ENDIAN);
        return buffer.getLong();
    }

    /**
     * Mixes the four words at pos with a and b into result[0] and result[1]. It needs pos + 32
     * within the array and result of length at least 2.
     */
    public static void hashStep(byte[] bytes, int pos, long a, long b, long[] result) {
        long w0 = readLongLE(bytes, pos);
        long w1 = readLongLE(bytes, pos + 8);
        long w2 = readLongLE(bytes, pos + 16);
        long w3 = readLongLE(bytes, pos + 24);
        long a2 = a + w0;
        long rotated = Long.rotateRight(b + a2 + w3, 21);
        long c = w1 + a2 + w2;
        long b2 = rotated + Long.rotateRight(c, 44);
        result[0] = c + w3;
        result[1] = b2 + a2;
    }
}
