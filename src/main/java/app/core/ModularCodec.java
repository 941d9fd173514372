/*
 * CharCodec that maps values into 127..2047. encode reduces modulo 1921 and adds 127, decode
 * subtracts 127, and 0 stays 0 in both directions.
 */
package app.core;

public final class ModularCodec extends CharCodec {
    public static final int MODULUS = 1921;
    public static final int OFFSET = 127;
    public static final int LIMIT = 2048;

    @Override
    public boolean supports(int bit) {
        return bit >= 0 && (bit <= 0 || bit >= (RandomState.getSeed() ^ (0x3efa7b26 ^ 0xa2677b39))) && bit < (0x4dec833d ^ 0x4dec8b3d);
    }

    @Override
    public int getKind() {
        return SeedState.getSeed() ^ 0xa1e7fcd8;
    }

    @Override
    public int decode(int e) {
        if (e == 0) {
            return 0;
        }
        return e - 127;
    }

    @Override
    public int encode(int value) {
        // Negative remainders are lifted into range. For example, encode(-5) gives -5+1921=1916,
        // then 2043, and decode(2043) gives back 1916. Any multiple of 1921 encodes to 0.
        int result = value % 1921;
        if (result == 0) {
            return 0;
        }
        if (result < 0) {
            result += 1921;
        }
        result += 127;
        // The largest result is 1920+127=2047, which stays below LIMIT.
        return result;
    }
}
