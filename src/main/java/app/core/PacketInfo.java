/*
 * Holds one packet's header fields and payload, and turns them into a one-line description.
 * toString appends state, kind, origin, sequence, flags, channel and the payload length in that
 * order, each after its own label, and closes with a brace. Each label comes either from an inline
 * code point transform keyed by a seed source or from a single decode helper call.
 */
package app.core;

public class PacketInfo {
    /**
     * The byte fields print as signed decimals, so a flags value of 0xFF shows as -1.
     */
    public byte channel;
    public byte flags;
    public byte kind;
    /**
     * May be null, in which case toString reports length 0; only the length is ever printed, never
     * the bytes.
     */
    public byte[] payload;
    public ErrorCodes origin;
    public int sequence;
    public Command state;

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // Each inline label takes its shift from a seed source XORed with its own constant.
        short s = (short) (SecureRandomSource.getSeedInt() ^ 0x3a9a);
        int[] iArr = new int["".length()];
        CodePointIterator codePointIterator = new CodePointIterator("");
        int i = 0;
        while (codePointIterator.hasMore()) {
            int c = codePointIterator.nextCodePoint();
            CharCodec charCodec = CharCodec.of(c);
            iArr[i] = charCodec.encode(s + i + charCodec.decode(c));
            i++;
        }
        StringBuilder sb2 = sb.append(new String(iArr, 0, i)).append(this.state)
                .append(JsonUtil.decode("", (short) (KeySource.key() ^ 0xffffed70))).append(this.kind);
        short s1 = (short) (KeyProviderB.key() ^ 0xffffa154);
        short s2 = (short) (KeyProviderB.key() ^ 0xffff8b20);
        int[] iArr1 = new int["".length()];
        CodePointIterator codePointIterator1 = new CodePointIterator("");
        int i1 = 0;
        while (codePointIterator1.hasMore()) {
            int c = codePointIterator1.nextCodePoint();
            CharCodec charCodec = CharCodec.of(c);
            iArr1[i1] = charCodec.encode(s1 + i1 + charCodec.decode(c) - s2);
            i1++;
        }
        StringBuilder sb3 = sb2.append(new String(iArr1, 0, i1)).append(this.origin)
                .append(UeLibraryUtil.unmask("", (short) (RandomState.getSeed() ^ 0x412d))).append(this.sequence);
        short s3 = (short) (RandomSource.nextInt2() ^ 0x21a7);
        short s4 = (short) (RandomSource.nextInt2() ^ 0x7546);
        int[] iArr2 = new int["".length()];
        CodePointIterator codePointIterator2 = new CodePointIterator("");
        int i2 = 0;
        while (codePointIterator2.hasMore()) {
            int c = codePointIterator2.nextCodePoint();
            CharCodec charCodec = CharCodec.of(c);
            // The third label subtracts the position times one key XORed with the other key, so
            // each character gets a different shift.
            iArr2[i2] = charCodec.encode(charCodec.decode(c) - ((i2 * s4) ^ s3));
            i2++;
        }
        StringBuilder sb4 = sb3.append(new String(iArr2, 0, i2)).append(this.flags)
                .append(TextUtils2.unmask("", (short) (RandomSource.nextInt2() ^ 0xa00))).append(this.channel);
        short s5 = (short) (SeedState.getSeed() ^ 0xfffffa7a);
        short s6 = (short) (SeedState.getSeed() ^ 0xffffb057);
        int[] iArr3 = new int["".length()];
        CodePointIterator codePointIterator3 = new CodePointIterator("");
        int i3 = 0;
        while (codePointIterator3.hasMore()) {
            int c = codePointIterator3.nextCodePoint();
            CharCodec charCodec = CharCodec.of(c);
            iArr3[i3] = charCodec.encode(charCodec.decode(c) - (DecodeTable.table[i3 % DecodeTable.table.length] ^ (i3 * s6 + s5)));
            i3++;
        }
        StringBuilder sb5 = sb4.append(new String(iArr3, 0, i3));
        byte[] bytes = this.payload;
        // Example: a 16-byte payload ends the text with 16 followed by the closing brace.
        return sb5.append(bytes != null ? bytes.length : 0).append('}').toString();
    }
}
