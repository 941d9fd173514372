/*
 * An immutable pair of ints with value equality: equals compares both fields, and hashCode XORs
 * the first with the second rotated by 16 bits. toString places both numbers between fixed text
 * fragments.
 */
package app.core;

public final class IntPair2 {
    public final int first;
    public final int second;

    public IntPair2(int i, int i2) {
        this.first = i;
        this.second = i2;
    }

    public int getFirst() {
        return this.first;
    }

    public int getSecond() {
        return this.second;
    }

    @Override
    public int hashCode() {
        int i = this.first;
        int i2 = this.second;
        // Rotating the second value keeps swapped pairs apart: (1,2) gives 1 ^ 0x20000 = 0x20001,
        // while (2,1) gives 2 ^ 0x10000 = 0x10002. Equal pairs always hash alike, which matches
        // equals.
        return i ^ ((i2 >>> 16) | (i2 << 16));
    }

    @Override
    public boolean equals(Object obj) {
        boolean z = true;
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof IntPair2)) {
            return false;
        }
        IntPair2 other = (IntPair2) obj;
        if (this.first != other.first || this.second != other.second) {
            z = false;
        }
        return z;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        short mask = (short) (KeyProviderI.key() ^ 0xffff8b0d);
        short step = (short) (KeyProviderI.key() ^ 0xffffd758);
        int[] iArr = new int["".length()];
        CodePointIterator codePointIterator = new CodePointIterator("");
        int i = 0;
        while (codePointIterator.hasNext()) {
            int codePoint = codePointIterator.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            iArr[i] = codec.charAt(codec.indexOf(codePoint) - ((i * step) ^ mask));
            i++;
        }
        // The text is laid out as a fragment, then first, then a fragment, then second, then a
        // closing fragment.
        StringBuilder append = builder.append(new String(iArr, 0, i)).append(this.first);
        short mask2 = (short) (KeySource.key() ^ 0xffffad28);
        int[] iArr2 = new int["".length()];
        CodePointIterator codePointIterator2 = new CodePointIterator("");
        int i2 = 0;
        while (codePointIterator2.hasNext()) {
            int codePoint2 = codePointIterator2.next();
            CharCodec codec2 = CharCodec.forCodePoint(codePoint2);
            iArr2[i2] = codec2.charAt(codec2.indexOf(codePoint2) - (mask2 ^ i2));
            i2++;
        }
        return append.append(new String(iArr2, 0, i2)).append(this.second).append(StringDeobfuscator.deobfuscateWithKeys("9", (short) (SeedState.getSeed() ^ 0xffffd366), (short) (SeedState.getSeed() ^ 0xffff99ec))).toString();
    }
}
