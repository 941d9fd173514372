/*
 * Computes a 32-bit hash of a byte range with a seed: 4-byte little-endian blocks are mixed into
 * the state one by one, then 1 to 3 leftover bytes are mixed in, and a final avalanche step that
 * includes the length spreads the bits.
 */
package app.core;

public class Murmur3 {
    // MurmurHash3 (x86, 32-bit) over length bytes of data starting at offset.
    public static int hash32(byte[] data, int offset, int length, int seed) {
        int h = seed;
        // The index just past the last whole block: the length rounded down to a multiple of 4,
        // plus the offset. E.g. offset 2 and length 7 give end 6, one block at bytes 2..5 and a
        // 3-byte tail at 6..8.
        int end = (length & ~3) + offset;

        for (int i = offset; i < end; i += 4) {
            // The top byte is not masked because shifting it left by 24 pushes out any
            // sign-extension bits; each block is multiplied by the standard c1 constant, rotated
            // left 15 and multiplied by c2.
            int k = (data[i] & 0xff | (data[i + 1] & 0xff) << 8 | (data[i + 2] & 0xff) << 16 | data[i + 3] << 24) * -862048943;
            int mixed = h ^ (k << 15 | k >>> 17) * 461845907;
            h = (mixed >>> 19 | mixed << 13) * 5 - 430675100;
        }

        int tail = 0;
        int left = length & 3;
        int k;
        // The nested tests pick 1, 2 or 3 leftover bytes; with 0 left over no tail is mixed in,
        // and unlike full blocks the tail does not rotate or update h afterward.
        if (left != 1) {
            if (left != 2) {
                if (left == 3) {
                    tail = (data[end + 2] & 0xff) << 16;
                    tail |= (data[end + 1] & 0xff) << 8;
                    k = (data[end] & 0xff | tail) * -862048943;
                    h ^= (k >>> 17 | k << 15) * 461845907;
                }
            } else {
                tail |= (data[end + 1] & 0xff) << 8;
                k = (data[end] & 0xff | tail) * -862048943;
                h ^= (k >>> 17 | k << 15) * 461845907;
            }
        } else {
            k = (data[end] & 0xff | tail) * -862048943;
            h ^= (k >>> 17 | k << 15) * 461845907;
        }

        // Mixing in the length makes ranges that differ only by trailing zero bytes hash
        // differently; the three lines after it are the standard 32-bit finalizer.
        h ^= length;
        h = (h ^ h >>> 16) * -2048144789;
        h = (h ^ h >>> 13) * -1028477387;
        return h ^ h >>> 16;
    }
}
