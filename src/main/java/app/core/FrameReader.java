/*
 * Chooses a concrete FrameReader for a BitRow by testing single bits and comparing fixed bit
 * fields; each subclass then produces the row's string through readValue. Every reader keeps the
 * BitRow and a ReaderState built over the same row, and both are reachable through final getters.
 * createFor is the entry point: it runs the cheapest tests first and reads longer fields only when
 * the shorter ones did not decide.
 */
package app.core;

public abstract class FrameReader {
    public final BitRow reader;
    public final ReaderState state;

    public FrameReader(BitRow bitRow) {
        this.reader = bitRow;
        // The state is built from the same row the reader keeps, so both work on one shared
        // BitRow.
        this.state = new ReaderState(bitRow);
    }

    public abstract String readValue() throws DecodeException2;

    public final BitRow getReader() {
        return this.reader;
    }

    public final ReaderState getState() {
        return this.state;
    }

    /**
     * The tests run in this order. hasBitSet(1) gives NumericTagWriter. A clear bit 2 gives
     * TextFormatter. Next, readBits(bitRow, 1, 4) is checked for 4 or 5, then readBits(bitRow, 1,
     * 5) for 12 or 13. Last, readBits(bitRow, 1, 7) is checked for a value from 56 to 63.
     */
    public static FrameReader createFor(BitRow bitRow) {
        if (bitRow.hasBitSet(1)) {
            return new NumericTagWriter(bitRow);
        }
        if (!bitRow.hasBitSet(2)) {
            return new TextFormatter(bitRow);
        }
        int readBits = ReaderState.readBits(bitRow, 1, 4);
        // Example: a row with bit 1 clear, bit 2 set and readBits(bitRow, 1, 4) returning 5 yields
        // a BoundedFormatter without reading the 5-bit or 7-bit fields.
        if (readBits != 4) {
            if (readBits != 5) {
                int readBits2 = ReaderState.readBits(bitRow, 1, 5);
                if (readBits2 != 12) {
                    if (readBits2 != 13) {
                        int readBits3 = ReaderState.readBits(bitRow, 1, 7);
                        // The six strings below are all built before the switch on every call that
                        // reaches this point, although each case uses only two of them.
                        short key = (short) (RandomSource.nextInt2() ^ 0x3a37);
                        short step = (short) (RandomSource.nextInt2() ^ 1656);
                        int[] iArr = new int["".length()];
                        CharIterator iterator = new CharIterator("");
                        int i = 0;
                        while (iterator.hasNext()) {
                            int codePoint = iterator.next();
                            CharCodec codec = CharCodec.forChar(codePoint);
                            int value = codec.toValue(codePoint);
                            short[] table = KeyTable.VALUES;
                            iArr[i] = codec.fromValue((table[i % table.length] ^ (key + key + i * step)) + value);
                            i++;
                        }
                        String str = new String(iArr, 0, i);
                        String decodeWithSeed = TextTools.decodeWithSeed("", (short) (RandomState.getSeed() ^ 19695), (short) (RandomState.getSeed() ^ 20988));
                        short key2 = (short) (KeySource.key() ^ 0xffff898f);
                        int[] iArr2 = new int["".length()];
                        CharIterator iterator2 = new CharIterator("");
                        int i5 = 0;
                        while (iterator2.hasNext()) {
                            int codePoint = iterator2.next();
                            CharCodec codec = CharCodec.forChar(codePoint);
                            iArr2[i5] = codec.fromValue(key2 + key2 + i5 + codec.toValue(codePoint));
                            i5++;
                        }
                        String str2 = new String(iArr2, 0, i5);
                        String decodeWithKeys = TextTools.decodeWithKeys("", (short) (KeyProviderI.value() ^ 0xfffff6a1), (short) (KeyProviderI.value() ^ 0xfffff76e));
                        short key3 = (short) (KeyProviderI.value() ^ 0xffffdc6d);
                        int[] iArr3 = new int["".length()];
                        CharIterator iterator3 = new CharIterator("");
                        int i7 = 0;
                        while (iterator3.hasNext()) {
                            int codePoint = iterator3.next();
                            CharCodec codec = CharCodec.forChar(codePoint);
                            iArr3[i7] = codec.fromValue(codec.toValue(codePoint) - (key3 + key3 + key3 + i7));
                            i7++;
                        }
                        String str3 = new String(iArr3, 0, i7);
                        String decodeXorString = CryptoUtil2.decodeXorString("", (short) (KeyProviderB.value() ^ 0xffffc904));
                        // The lowest bit of readBits3 picks the first argument: even gives
                        // decodeXorString, odd gives str3. The next two bits pick the second
                        // argument: 56-57 decodeWithKeys, 58-59 str2, 60-61 decodeWithSeed, 62-63
                        // str. For example, 61 is odd, so the first argument is str3, and (61 -
                        // 56) / 2 = 2, so the second is decodeWithSeed.
                        switch (readBits3) {
                            case 56:
                                return new DateField(bitRow, decodeXorString, decodeWithKeys);
                            case 57:
                                return new DateField(bitRow, str3, decodeWithKeys);
                            case 58:
                                return new DateField(bitRow, decodeXorString, str2);
                            case 59:
                                return new DateField(bitRow, str3, str2);
                            case 60:
                                return new DateField(bitRow, decodeXorString, decodeWithSeed);
                            case 61:
                                return new DateField(bitRow, str3, decodeWithSeed);
                            case 62:
                                return new DateField(bitRow, decodeXorString, str);
                            case 63:
                                return new DateField(bitRow, str3, str);
                            // Any other value throws IllegalStateException with the row's string
                            // form appended to the message. The builder size is only a capacity
                            // hint.
                            default:
                                String valueOf = String.valueOf(bitRow);
                                StringBuilder sb = new StringBuilder(valueOf.length() + 34);
                                sb.append(CipherReflectionUtil.decodeStringWithOffset("",
                                        (short) (RandomSource.nextInt2() ^ 1279),
                                        (short) (RandomSource.nextInt2() ^ 9076)));
                                sb.append(valueOf);
                                throw new IllegalStateException(sb.toString());
                        }
                    }
                    // Reached only when the 5-bit value is 13. A value of 12 goes to
                    // FrameSerializer, a 4-bit value of 5 to BoundedFormatter, and a 4-bit value
                    // of 4 to ReservedFormat.
                    return new NumericTagWriter(bitRow);
                }
                return new FrameSerializer(bitRow);
            }
            return new BoundedFormatter(bitRow);
        }
        return new ReservedFormat(bitRow);
    }
}
