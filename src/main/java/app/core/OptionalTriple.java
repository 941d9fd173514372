/*
 * Keeps two TripleItem values, a GradientColors and a flag in final fields, and any of the three
 * objects may be null. equals and hashCode look only at the three objects and use null-safe
 * helpers, so the flag affects neither. toString interleaves the values with text pieces rebuilt
 * from shifted code points.
 */
package app.core;

public final class OptionalTriple {
    public final TripleItem first;
    public final TripleItem second;
    public final GradientColors third;
    public final boolean flag;

    public OptionalTriple(TripleItem firstItem, TripleItem secondItem, GradientColors gradientColors, boolean z) {
        this.first = firstItem;
        this.second = secondItem;
        this.third = gradientColors;
        this.flag = z;
    }

    public boolean getFlag() {
        return this.flag;
    }

    public TripleItem getFirst() {
        return this.first;
    }

    public TripleItem getSecond() {
        return this.second;
    }

    public GradientColors getThird() {
        return this.third;
    }

    /**
     * Only the second item is checked here; the first and third may also be null.
     */
    public boolean isSecondMissing() {
        return this.second == null;
    }

    @Override
    public String toString() {
        // The prefix is followed by append(Object), so a null first item prints as "null".
        StringBuilder builder = new StringBuilder(CryptoUtil2.decodeOffsetString("", (short) (KeyProviderB.value() ^ 0xffffec1f), (short) (KeyProviderB.value() ^ 0xffffd7ae))).append(this.first);
        short key = (short) (SeedProvider.value() ^ 0x433c);
        int[] codes = new int["".length()];
        StringCursor cursor = new StringCursor("");
        int n = 0;
        while (cursor.hasNext()) {
            int ch = cursor.next();
            CharCodec codec = CharCodec.of(ch);
            codes[n] = codec.encode(codec.decode(ch) - (key + key + n));
            n++;
        }
        builder.append(new String(codes, 0, n)).append(this.second)
                .append(ShiftDecoder.decode("", (short) (KeyProviderI.value() ^ 0xffffede0), (short) (KeyProviderI.value() ^ 0xffffdd95)));
        GradientColors gradientColors = this.third;
        // A null third prints separate fallback text rather than "null", and a non-null one
        // contributes only its id.
        builder.append(gradientColors == null ? (Object) CipherReflectionUtil.decodeStringWithXor("", (short) (RandomState.getSeed() ^ 0xecf)) : (Object) Integer.valueOf(gradientColors.getId()));
        short base = (short) (KeySource.key() ^ 0xffff9233);
        short multiplier = (short) (KeySource.key() ^ 0xffffa134);
        int[] suffixCodes = new int["".length()];
        StringCursor suffixCursor = new StringCursor("");
        int m = 0;
        while (suffixCursor.hasNext()) {
            int ch = suffixCursor.next();
            CharCodec codec = CharCodec.of(ch);
            int decoded = codec.decode(ch);
            short[] keys = ShortKeyTable.KEYS;
            // Each code point is shifted by a ShortKeyTable entry, chosen by the index modulo the
            // table length, XORed with base plus index times multiplier.
            suffixCodes[m] = codec.encode(decoded - (keys[m % keys.length] ^ (m * multiplier + base)));
            m++;
        }
        return builder.append(new String(suffixCodes, 0, m)).toString();
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof OptionalTriple)) {
            return false;
        }
        OptionalTriple optionalTriple = (OptionalTriple) obj;
        // The flag is left out, so two instances differing only in flag are equal, which stays
        // consistent with hashCode.
        return bothNullOrEqual(this.first, optionalTriple.first) && bothNullOrEqual(this.second, optionalTriple.second) && bothNullOrEqual(this.third, optionalTriple.third);
    }

    /**
     * A null argument matches only another null; otherwise the comparison is delegated to
     * obj.equals.
     */
    public static boolean bothNullOrEqual(Object obj, Object other) {
        if (obj == null) {
            return other == null;
        }
        return obj.equals(other);
    }

    @Override
    public int hashCode() {
        // Because XOR is used, swapping first and second keeps the hash, and equal non-null first
        // and second cancel out, leaving only the hash of third.
        return hashCodeOrZero(this.first) ^ hashCodeOrZero(this.second) ^ hashCodeOrZero(this.third);
    }

    public static int hashCodeOrZero(Object obj) {
        if (obj == null) {
            return 0;
        }
        return obj.hashCode();
    }
}
