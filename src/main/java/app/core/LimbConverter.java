package app.core;

/**
 * Field elements of GF(2^255 - 19) as ten limbs of alternately 26 and 25 bits, the form of the precomputed
 * constants of {@link Ed25519Tables}.
 */
public final class LimbConverter {
    public static final int LIMB_COUNT = 10;
    private static final int[] EXPAND_START = {0, 3, 6, 9, 12, 16, 19, 22, 25, 28};
    private static final int[] EXPAND_SHIFT = {0, 2, 3, 5, 6, 0, 1, 3, 4, 6};
    private static final int[] MASK = {0x3ffffff, 0x1ffffff};

    private LimbConverter() {
    }

    /** The limbs of a 32-byte little-endian field element. */
    public static long[] toLimbs(byte[] input) {
        long[] output = new long[LIMB_COUNT];
        for (int i = 0; i < LIMB_COUNT; i++) {
            int start = EXPAND_START[i];
            output[i] = ((((long) (input[start] & 0xff))
                    | ((long) (input[start + 1] & 0xff)) << 8
                    | ((long) (input[start + 2] & 0xff)) << 16
                    | ((long) (input[start + 3] & 0xff)) << 24) >> EXPAND_SHIFT[i]) & MASK[i & 1];
        }
        return output;
    }
}
