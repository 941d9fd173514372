/*
 * Renders byte sequences as printable ASCII escape text. escapeSource, escape, both escapeBytes
 * overloads and escapeText adapt a ByteString, ByteString2, byte array or Java string to a
 * ByteSource2. They then call escapeBuffer, which reads the bytes one by one through getByteAt and
 * size. unwrap is separate: it rewrites a string by two successive literal replacements.
 */
package app.core;

/**
 * Converts byte data, which may hold arbitrary bytes, to strings suitable for printing.
 */
public final class StringEscaper {

    /**
     * Escapes the given bytes. Printable ASCII is kept as is, bytes without a named
     * escape are written as a backslash followed by three octal digits.
     */
    static public String escapeBuffer(ByteSource2 buffer) {
        // The capacity is only a starting size; escapes make the output longer than the input.
        StringBuilder res = new StringBuilder(buffer.size());
        // An empty buffer skips the loop and yields an empty string.
        for (int i = 0; i < buffer.size(); i++) {
            byte b = buffer.getByteAt(i);

            // The named cases are the control bytes 7 to 13 and the quote, apostrophe and
            // backslash bytes 34, 39 and 92; each appends the replacement text produced in its own
            // case.
            switch (b) {
                case 7: {
                    short seed = (short) (SecureRandomSource.getSeedInt() ^ 0x6573);
                    int[] codes = new int["".length()];
                    StringCursor cursor = new StringCursor("");
                    int n = 0;
                    while (cursor.hasNext()) {
                        int c = cursor.next();
                        CharCodec codec = CharCodec.forCode(c);
                        int index = codec.toIndex(c);
                        short[] table = KeyTable.KEYS;
                        codes[n] = codec.fromIndex((table[n % table.length] ^ seed + seed + n) + index);
                        n++;
                    }
                    res.append(new String(codes, 0, n));
                    break;
                }
                case 8: {
                    short seed = (short) (KeyProvider.getKey() ^ 0x600);
                    short offset = (short) (KeyProvider.getKey() ^ 0x65ff);
                    int[] codes = new int["".length()];
                    StringCursor cursor = new StringCursor("");
                    int n = 0;
                    while (cursor.hasNext()) {
                        int c = cursor.next();
                        CharCodec codec = CharCodec.forCode(c);
                        codes[n] = codec.fromIndex(seed + n + codec.toIndex(c) + offset);
                        n++;
                    }
                    res.append(new String(codes, 0, n));
                    break;
                }
                case 9: {
                    short seed = (short) (SecureRandomSource2.getFallbackInt() ^ 0x7c8a);
                    short offset = (short) (SecureRandomSource2.getFallbackInt() ^ 0x3bda);
                    int[] codes = new int["".length()];
                    StringCursor cursor = new StringCursor("");
                    int n = 0;
                    while (cursor.hasNext()) {
                        int c = cursor.next();
                        CharCodec codec = CharCodec.forCode(c);
                        codes[n] = codec.fromIndex(codec.toIndex(c) - (seed + n) + offset);
                        n++;
                    }
                    res.append(new String(codes, 0, n));
                    break;
                }
                case 10: res.append(TextTools.decodeOne("", (short) (RandomState.getSeed() ^ 0xffffd5bf))); break;
                case 11: res.append(Utils2.decodeTriple("", (short) (RandomSource.nextInt2() ^ 0x762f))); break;
                case 12: {
                    short seed = (short) (RandomState.getSeed() ^ 0xffffdac1);
                    short offset = (short) (RandomState.getSeed() ^ 0xfffff5e4);
                    int[] codes = new int["#.".length()];
                    StringCursor cursor = new StringCursor("#.");
                    int n = 0;
                    while (cursor.hasNext()) {
                        int c = cursor.next();
                        CharCodec codec = CharCodec.forCode(c);
                        codes[n] = codec.fromIndex(codec.toIndex(c) - (seed + n) - offset);
                        n++;
                    }
                    res.append(new String(codes, 0, n));
                    break;
                }
                case 13: res.append(CipherUtils.decodeString("", (short) (SeedState.getSeed() ^ 0xffffd853))); break;
                case 34: res.append(TextTools.decode("", (short) (RandomSource.nextInt2() ^ 0x2980), (short) (RandomSource.nextInt2() ^ 0x7a))); break;
                case 39: res.append(AppUtils.decodeText("", (short) (SecureRandomSource2.getFallbackInt() ^ 0x53d))); break;
                case 92: {
                    short seed = (short) (KeyProviderI.getKey() ^ 0xffffcc17);
                    int[] codes = new int["".length()];
                    StringCursor cursor = new StringCursor("");
                    int n = 0;
                    while (cursor.hasNext()) {
                        int c = cursor.next();
                        CharCodec codec = CharCodec.forCode(c);
                        codes[n] = codec.fromIndex(seed + n + codec.toIndex(c));
                        n++;
                    }
                    res.append(new String(codes, 0, n));
                    break;
                }
                default: {
                    // Java bytes are signed, so bytes 128 to 255 arrive negative and take this
                    // branch along with 0 to 31 and 127. For example, 127 becomes \177, and 0xFF,
                    // seen as -1, becomes \377.
                    if (b < 32 || b > 126) {
                        res.append('\\');
                        // The top digit masks only two bits because a byte has eight, so the
                        // digits cover bits 6-7, then 3-5, then 0-2. Masking also drops the sign
                        // bits that >>> leaves from a negative byte.
                        res.append((char) ('0' + ((b >>> 6) & 3)));
                        res.append((char) ('0' + ((b >>> 3) & 7)));
                        res.append((char) ('0' + (b & 7)));
                    }
                    else {
                        // Printable ASCII from 32 to 126 without a named escape is copied
                        // unchanged as a char.
                        res.append((char) b);
                    }
                }
            }
        }

        return res.toString();
    }

    /**
     * Wraps a ByteString in ByteArrayView so escapeBuffer can read it as a ByteSource2.
     */
    static public String escapeSource(ByteString bs) {
        return escapeBuffer(new ByteArrayView(bs));
    }

    static public String escape(final ByteString2 bs) {
        // The anonymous adapter reads bs on demand through byteAt and size rather than copying its
        // bytes first.
        return escapeBuffer(new ByteSource2() {
            @Override
            public byte getByteAt(int i) {
                return bs.byteAt(i);
            }

            @Override
            public int size() {
                return bs.size();
            }
        });
    }

    /**
     * Same result as escape for a ByteString2.
     */
    static public String escapeBytes(ByteString2 bs) {
        return escape(bs);
    }

    static public String escapeBytes(byte[] bs) {
        return escapeBuffer(new ByteArrayWrapper(bs));
    }

    /**
     * The string is UTF-8 encoded first, so each non-ASCII character escapes as several octal
     * groups; for example, é (0xC3 0xA9) becomes \303\251.
     */
    static public String escapeText(String s) {
        return escapeSource(ByteString.copyFromUtf8(s));
    }

    static public String unwrap(String s) {
        String first = ReflectionUtil.decodeString("", (short) (SecureRandomSource.getSeedInt() ^ 0x7f27));
        short seed = (short) (RandomSource.nextInt2() ^ 0x2790);
        short step = (short) (RandomSource.nextInt2() ^ 0x19aa);
        int[] codes = new int["".length()];
        StringCursor cursor = new StringCursor("");
        int n = 0;
        while (cursor.hasNext()) {
            int c = cursor.next();
            CharCodec codec = CharCodec.forCode(c);
            codes[n] = codec.fromIndex(codec.toIndex(c) - (n * step ^ seed));
            n++;
        }
        // String.replace swaps every non-overlapping occurrence, scanning left to right.
        s = s.replace(first, new String(codes, 0, n));
        short secondSeed = (short) (KeySource.key() ^ 0xffffd7be);
        int[] secondCodes = new int["".length()];
        StringCursor secondCursor = new StringCursor("");
        int m = 0;
        while (secondCursor.hasNext()) {
            int c = secondCursor.next();
            CharCodec codec = CharCodec.forCode(c);
            secondCodes[m] = codec.fromIndex(codec.toIndex(c) - (secondSeed ^ m));
            m++;
        }
        // This second pass runs on the output of the first, so text produced by the first
        // replacement can itself be matched here; swapping the two steps can change the result.
        s = s.replace(new String(secondCodes, 0, m), CipherUtils.decodePair("", (short) (SecureRandomSource.getSeedInt() ^ 0x3d1e), (short) (SecureRandomSource.getSeedInt() ^ 0x2d83)));
        return s;
    }


}
