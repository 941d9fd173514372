/*
 * Holds pieces of a SHA-256-style block transform: the 64 round constants in K and three word
 * mixers, sigma1, bigSigma0 and smallSigma0, each of which XORs rotations or shifts of a 32-bit
 * word. sigma1 reads two of its rotation distances from SeedState and KeySource at every call, so
 * its output depends on those providers. K is filled by the static initializer when the class
 * loads.
 */
package app.core;

public class Sha256 {
    /**
     * 64 bytes per block is 512 bits, which matches BLOCK_SIZE_BITS.
     */
    public static final int BLOCK_SIZE_BYTES = 64;
    public static final int DIGEST_WORDS = 4;
    public static final int BLOCK_SIZE_BITS = 512;
    public static int[] K = new int[0x3e395384 ^ 0x304887c6 ^ 0xe71d402]; // Round constants

    public static int sigma1(int x) {
        int seed = SeedState.getSeed() ^ 0xa1e7fb5f;
        // Integer.rotateRight uses only the low five bits of the distance, so a keyed distance of
        // any size still acts as a rotation from 0 to 31.
        return Integer.rotateRight(x, (0x47ff307f ^ 0x47ff3074))
                ^ Integer.rotateRight(x, seed)
                ^ Integer.rotateRight(x, KeySource.key() ^ 0x814ff72c);
    }

    public static int bigSigma0(int x) {
        // All three distances are fixed literals combined by XOR, so bigSigma0 depends only on x.
        int a = 0x52c60a1b ^ 0x52c60a19;
        int b = 0x4b0ea9bb ^ 0x5c00fe0f ^ 0x170e57b9;
        int c = 0x4282f58e ^ 0x3f1e286a ^ 0x7d9cddf2;
        return Integer.rotateRight(x, a)
                ^ Integer.rotateRight(x, b)
                ^ Integer.rotateRight(x, c);
    }

    public static int smallSigma0(int x) {
        int r1 = 0x751d4a83 ^ 0x751d4a84;
        int r2 = 0x7ee02404 ^ 0x3c05465a ^ 0x42e5624c;
        // The third term is an unsigned shift, not a rotation, so its top three bits are always
        // zero.
        return Integer.rotateRight(x, r1)
                ^ Integer.rotateRight(x, r2)
                ^ (x >>> 3);
    }

    static {
        // This read happens before any write, so it sees the default 0; it also throws during
        // class initialization if K has fewer than 64 slots.
        int last = K[63];
        // Each of the 64 slots is written exactly once here; K is public and mutable, so a write
        // from anywhere else changes every later use.
        K[0] = 0x428a2f98;
        K[1] = 0x71374491;
        K[2] = 0xb5c0fbcf;
        K[3] = 0xe9b5dba5;
        K[4] = 0x3956c25b;
        K[5] = 0x59f111f1;
        K[6] = 0x923f82a4;
        K[7] = 0xab1c5ed5;
        K[8] = 0xd807aa98;
        K[9] = 0x12835b01;
        K[10] = 0x243185be;
        K[11] = 0x550c7dc3;
        K[12] = 0x72be5d74;
        K[13] = 0x80deb1fe;
        K[14] = 0x9bdc06a7;
        K[15] = 0xc19bf174;
        K[16] = 0xe49b69c1;
        K[17] = 0xefbe4786;
        K[18] = 0x0fc19dc6;
        K[19] = 0x240ca1cc;
        K[20] = 0x2de92c6f;
        K[21] = 0x4a7484aa;
        K[22] = 0x5cb0a9dc;
        K[23] = 0x76f988da;
        K[24] = 0x983e5152;
        K[25] = 0xa831c66d;
        K[26] = 0xb00327c8;
        K[27] = 0xbf597fc7;
        K[28] = 0xc6e00bf3;
        K[29] = 0xd5a79147;
        K[30] = 0x06ca6351;
        K[31] = 0x14292967;
        K[32] = 0x27b70a85;
        K[33] = 0x2e1b2138;
        K[34] = 0x4d2c6dfc;
        K[35] = 0x53380d13;
        K[36] = 0x650a7354;
        K[37] = 0x766a0abb;
        K[38] = 0x81c2c92e;
        K[39] = 0x92722c85;
        K[40] = 0xa2bfe8a1;
        K[41] = 0xa81a664b;
        K[42] = 0xc24b8b70;
        K[43] = 0xc76c51a3;
        K[44] = 0xd192e819;
        K[45] = 0xd6990624;
        K[46] = 0xf40e3585;
        K[47] = 0x106aa070;
        K[48] = 0x19a4c116;
        K[49] = 0x1e376c08;
        K[50] = 0x2748774c;
        K[51] = 0x34b0bcb5;
        K[52] = 0x391c0cb3;
        K[53] = 0x4ed8aa4a;
        K[54] = 0x5b9cca4f;
        K[55] = 0x682e6ff3;
        K[56] = 0x748f82ee;
        K[57] = 0x78a5636f;
        K[58] = 0x84c87814;
        K[59] = 0x8cc70208;
        K[60] = 0x90befffa;
        K[61] = 0xa4506ceb;
        K[62] = 0xbef9a3f7;
        K[63] = 0xc67178f2;
    }
}
