/*
 * Seven static strings are computed once, during class initialisation. Each comes from an input
 * string and one or two 16-bit seeds. Every seed is a value from a key provider or random source,
 * XORed with another such value and a fixed constant. Four fields (A, C, D, G) are built inline:
 * each code point is mapped to its CharCodec index, shifted by an amount that depends on its
 * position, and mapped back. The other three fields are handed to separate decoder helpers.
 */
package app.core;

public class StringConstants2 {
    public static final String secretA;
    public static final String secretB;
    public static final String secretC;
    public static final String secretD;
    public static final String secretE;
    public static final String secretF;
    public static final String secretG;

    static {
        int maskA = RandomSource.nextInt2() ^ (0x6b5c8616 ^ 0x43307c55);
        int maskB = KeyProviderB.getKey() ^ 0x7c511372;
        // The short cast keeps only the low 16 bits of each XOR result.
        short seedA = (short) (KeyProviderB.getKey() ^ maskA);
        short seedB = (short) (KeyProviderB.getKey() ^ maskB);
        // The array is sized by char count, which is never less than the code-point count. new
        // String then copies only the i slots that were filled.
        int[] iArr = new int["".length()];
        CodePointIterator codePointIterator = new CodePointIterator("");
        int i = 0;
        while (codePointIterator.hasNext()) {
            int codePoint = codePointIterator.next();
            CharCodec codec = CharCodec.of(codePoint);
            // The i-th code point is shifted by seedA + seedB + i.
            iArr[i] = codec.fromIndex((seedA + i) + codec.toIndex(codePoint) + seedB);
            i++;
        }
        secretA = new String(iArr, 0, i);
        int maskC = RandomState.getSeed() ^ 0x6362d4d4;
        // secretB, secretE and secretF are produced by helper decoders, each given the input and
        // one or two seeds built the same way.
        secretB = Utils2.decodeOffset("", (short) (KeyProviderI.getKey() ^ maskC));
        short seedC = (short) (RandomSource.nextInt2() ^ (0x34b8f0fa ^ 0x34b8a695));
        int[] iArr2 = new int["".length()];
        CodePointIterator codePointIterator2 = new CodePointIterator("");
        int i2 = 0;
        while (codePointIterator2.hasNext()) {
            int codePoint = codePointIterator2.next();
            CharCodec codec = CharCodec.of(codePoint);
            // One seed only here: the shift is seedC + i2.
            iArr2[i2] = codec.fromIndex((seedC + i2) + codec.toIndex(codePoint));
            i2++;
        }
        secretC = new String(iArr2, 0, i2);
        int maskD = KeyProviderB.getKey() ^ 0x83aec673;
        short seedD = (short) (RandomState.getSeed() ^ maskD);
        int[] iArr3 = new int["".length()];
        CodePointIterator codePointIterator3 = new CodePointIterator("");
        int i3 = 0;
        while (codePointIterator3.hasNext()) {
            int codePoint = codePointIterator3.next();
            CharCodec codec = CharCodec.of(codePoint);
            // The shift here is three times seedD plus the position.
            iArr3[i3] = codec.fromIndex(seedD + seedD + seedD + i3 + codec.toIndex(codePoint));
            i3++;
        }
        secretD = new String(iArr3, 0, i3);
        int maskE = KeyProviderI.getKey() ^ 0xe8c2fc41;
        int maskF = KeyProviderI.getKey() ^ (0x3fe03f6e ^ 0xd722c337);
        secretE = CryptoUtil2.decodeOffsetString("", (short) (RandomState.getSeed() ^ maskE), (short) (RandomState.getSeed() ^ maskF));
        int maskG = SecureRandomSource.getSeedInt() ^ 0x726cc93c;
        secretF = TextTools.decode("", (short) (KeySource.key() ^ maskG));
        int maskH = SeedState.getSeed() ^ 0x5e183b7a;
        short seedE = (short) (KeyProviderI.getKey() ^ (0x53396ea8 ^ 0x7fa11cd6 ^ 0xd367f75e));
        short seedF = (short) (KeyProviderI.getKey() ^ maskH);
        int[] iArr4 = new int["".length()];
        CodePointIterator codePointIterator4 = new CodePointIterator("");
        int i4 = 0;
        while (codePointIterator4.hasNext()) {
            int codePoint = codePointIterator4.next();
            CharCodec codec = CharCodec.of(codePoint);
            // This shift is subtracted rather than added, and it mixes position and seeds with
            // XOR: (i4 * seedF) ^ seedE.
            iArr4[i4] = codec.fromIndex(codec.toIndex(codePoint) - ((i4 * seedF) ^ seedE));
            i4++;
        }
        secretG = new String(iArr4, 0, i4);
    }
}
