/*
 * Turns text into a Code 39 bar pattern. encodeWithHints accepts only the CODE_39 format before
 * delegating to BarcodeWriter, and encodeBits produces a boolean module array. encodeBits checks
 * length and, when a character falls outside its alphabet, rewrites the text with
 * extendFullCharset. It then lays out a start pattern, then each character's nine widths followed
 * by a one-module gap, then a stop pattern. setWidths converts a nine-bit pattern into narrow and
 * wide widths.
 */
package app.core;

import java.util.Map;

public final class Code39Writer extends BarcodeWriter {
    @Override
    public BinaryBitmapSource encodeWithHints(String contents, BarcodeFormat format, int width, int height, Map<EncodeHint, ?> hints) throws ValidationException {
        if (format != BarcodeFormat.CODE_39) {
            throw new IllegalArgumentException(Utils2.decodeShifted("", (short) (KeySource.key() ^ 0xffffebf6)) + format);
        }
        return super.encodeWithHints(contents, format, width, height, hints);
    }

    @Override
    public boolean[] encodeBits(String contents) {
        String decodeStringWithKey;
        int length = contents.length();
        // Builds the message prefix that both length errors use.
        short seedInt = (short) (SecureRandomSource.getSeedInt() ^ 11);
        int[] iArr = new int["".length()];
        CodePointIterator codePointIterator = new CodePointIterator("");
        int i = 0;
        while (codePointIterator.hasNext()) {
            int codePoint = codePointIterator.next();
            CharCodec codec = CharCodec.of(codePoint);
            iArr[i] = codec.fromValue((seedInt ^ i) + codec.toValue(codePoint));
            i++;
        }
        String str = new String(iArr, 0, i);
        // Inputs longer than 80 characters fail before any expansion.
        if (length > 80) {
            throw new IllegalArgumentException(str + length);
        }
        int i2 = 0;
        // falls back to the extended charset once if any character is outside the basic one
        while (true) {
            // The alphabet string is rebuilt on every pass. It is used again below to find each
            // character's CODE_INDEXES entry.
            decodeStringWithKey = StringDecoder.decodeStringWithKey("", (short) (SecureRandomSource2.getFallbackInt() ^ 6248), (short) (SecureRandomSource2.getFallbackInt() ^ 29018));
            if (i2 >= length) {
                break;
            }
            if (decodeStringWithKey.indexOf(contents.charAt(i2)) >= 0) {
                i2++;
                continue;
            }
            // On the first character outside the alphabet, the whole string is expanded once and
            // the scan stops. The expanded text is checked only against the 80-character limit,
            // since expansion can double its length.
            contents = extendFullCharset(contents);
            length = contents.length();
            if (length > 80) {
                StringBuilder append = new StringBuilder(str).append(length);
                short key = (short) (KeyProviderI.getKey() ^ 0xffffc1e7);
                short key2 = (short) (KeyProviderI.getKey() ^ 0xfffffa06);
                int[] iArr2 = new int["".length()];
                CodePointIterator codePointIterator2 = new CodePointIterator("");
                int i3 = 0;
                while (codePointIterator2.hasNext()) {
                    int codePoint2 = codePointIterator2.next();
                    CharCodec codec2 = CharCodec.of(codePoint2);
                    iArr2[i3] = codec2.fromValue(((i3 * key2) ^ key) + codec2.toValue(codePoint2));
                    i3++;
                }
                throw new IllegalArgumentException(append.append(new String(iArr2, 0, i3)).toString());
            }
            break;
        }
        int[] iArr3 = new int[9];
        // Each character adds its nine widths plus a one-module gap, which is the length term. The
        // 25 covers start and stop patterns of 12 modules each plus the gap after the start. For
        // example, three characters of width 12 need 3 + 25 + 36 = 64.
        int i4 = length + 25;
        for (int i5 = 0; i5 < length; i5++) {
            int[] iArr4 = Code39Reader.CODE_INDEXES;
            int indexOf = decodeStringWithKey.indexOf(contents.charAt(i5));
            setWidths(iArr4[indexOf], iArr3);
            for (int i6 = 0; i6 < 9; i6++) {
                i4 += iArr3[i6];
            }
        }
        boolean[] zArr = new boolean[i4];
        setWidths(148, iArr3);
        // The running position advances by whatever fillRuns returns for each pattern, and the
        // one-element iArr5 writes the single false gap.
        int fillRuns = BarcodeWriter.fillRuns(zArr, 0, iArr3, true);
        int[] iArr5 = {1};
        int fillRuns2 = fillRuns + BarcodeWriter.fillRuns(zArr, fillRuns, iArr5, false);
        for (int i7 = 0; i7 < length; i7++) {
            int[] iArr6 = Code39Reader.CODE_INDEXES;
            int indexOf2 = decodeStringWithKey.indexOf(contents.charAt(i7));
            setWidths(iArr6[indexOf2], iArr3);
            int fillRuns3 = fillRuns2 + BarcodeWriter.fillRuns(zArr, fillRuns2, iArr3, true);
            fillRuns2 = fillRuns3 + BarcodeWriter.fillRuns(zArr, fillRuns3, iArr5, false);
        }
        setWidths(148, iArr3);
        BarcodeWriter.fillRuns(zArr, fillRuns2, iArr3, true);
        return zArr;
    }

    /**
     * Reads the nine low bits of i from the most significant down: a set bit gives width 2 and a
     * clear bit gives width 1. For example, 148 sets bits 7, 4 and 2, so positions 1, 4 and 6 are
     * wide, giving 1,2,1,1,2,1,2,1,1 for twelve modules.
     */
    public static void setWidths(int i, int[] widths) {
        for (int i2 = 0; i2 < 9; i2++) {
            widths[i2] = (i & (1 << (8 - i2))) == 0 ? 1 : 2;
        }
    }

    /**
     * Rewrites each character as one or two characters from the basic set. Space, '-', '.', digits
     * and 'A' to 'Z' stay as they are, and lowercase letters become '+' plus the uppercase letter.
     * Other ASCII codes become a '$', '%' or '/' prefix plus a letter, and codes above 127 raise
     * IllegalArgumentException.
     */
    public static String extendFullCharset(String contents) {
        int length = contents.length();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < length; i++) {
            char charAt = contents.charAt(i);
            // Code 0, '@' and '`' must be tested before the range branches, which compare only
            // upper bounds and would otherwise claim them.
            if (charAt == 0) {
                short seed = (short) (SeedState.getSeed() ^ 0xffffaeeb);
                short seed2 = (short) (SeedState.getSeed() ^ 0xffffd927);
                int[] iArr = new int["".length()];
                CodePointIterator codePointIterator = new CodePointIterator("");
                int i2 = 0;
                while (codePointIterator.hasNext()) {
                    int codePoint = codePointIterator.next();
                    CharCodec codec = CharCodec.of(codePoint);
                    int value = codec.toValue(codePoint);
                    short[] sArr = DecodeTable.table;
                    iArr[i2] = codec.fromValue(value - (sArr[i2 % sArr.length] ^ ((i2 * seed2) + seed)));
                    i2++;
                }
                sb.append(new String(iArr, 0, i2));
            } else if (charAt == ' ' || charAt == '-' || charAt == '.') {
                sb.append(charAt);
            } else if (charAt == '@') {
                short seedInt = (short) (SecureRandomSource.getSeedInt() ^ 30707);
                int[] iArr2 = new int["".length()];
                CodePointIterator codePointIterator2 = new CodePointIterator("");
                int i3 = 0;
                while (codePointIterator2.hasNext()) {
                    int codePoint2 = codePointIterator2.next();
                    CharCodec codec2 = CharCodec.of(codePoint2);
                    iArr2[i3] = codec2.fromValue(codec2.toValue(codePoint2) - (seedInt ^ i3));
                    i3++;
                }
                sb.append(new String(iArr2, 0, i3));
            } else if (charAt == '`') {
                sb.append(CryptoUtil.decode("", (short) (KeySource.key() ^ 0xfffffe0e), (short) (KeySource.key() ^ 0xffffd678)));
            } else if (charAt <= 26) {
                sb.append('$');
                sb.append((char) ((charAt - 1) + 65));
            } else if (charAt < ' ') {
                sb.append('%');
                sb.append((char) ((charAt - 27) + 65));
            } else if (charAt <= ',' || charAt == '/' || charAt == ':') {
                sb.append('/');
                sb.append((char) ((charAt - '!') + 65));
            } else if (charAt <= '9') {
                sb.append((char) ((charAt - '0') + 48));
            } else if (charAt <= '?') {
                sb.append('%');
                sb.append((char) ((charAt - ';') + 70));
            } else if (charAt <= 'Z') {
                sb.append((char) ((charAt - 'A') + 65));
            } else if (charAt <= '_') {
                sb.append('%');
                sb.append((char) ((charAt - '[') + 75));
            } else if (charAt <= 'z') {
                sb.append('+');
                sb.append((char) ((charAt - 'a') + 65));
            } else if (charAt <= 127) {
                sb.append('%');
                sb.append((char) ((charAt - '{') + 80));
            } else {
                throw new IllegalArgumentException(StringCodec.decodeKeyed("", (short) (RandomState.getSeed() ^ 13332), (short) (RandomState.getSeed() ^ 5438)) + contents.charAt(i) + TextDecoder.decodeWithKey("", (short) (SecureRandomSource.getSeedInt() ^ 0x633a)));
            }
        }
        return sb.toString();
    }
}
