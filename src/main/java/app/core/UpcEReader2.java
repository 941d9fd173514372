/*
 * Encodes UPC-E contents as a row of 51 modules, with true for black. encodeWithHints rejects any
 * format other than UPC_E before delegating to the superclass. encodeBits normalizes the input to
 * eight digits and checks the number system digit. It then looks up a parity pattern from that
 * digit and the check digit. Finally it writes the start guard, six data digits with L or G
 * patterns, and the end guard.
 */
package app.core;

import java.util.Map;

/**
 * <p>Encodes UPC-E barcodes.</p>
 *
 */
public final class UpcEReader2 extends LegacyPlatform {

    /**
     * The row holds a 3-module start guard, 6 digits of 7 modules each and a 6-module end guard: 3
     * + 42 + 6 = 51.
     */
    public static final int ENCODING_LENGTH = 51;

    @Override
    public BinaryBitmapSource encodeWithHints(String contents,
                                              BarcodeFormat format,
                                              int width,
                                              int height,
                                              Map<EncodeHint, ?> hints) throws ValidationException {
        if (format != BarcodeFormat.UPC_E) {
            String formatName = String.valueOf(format);
            short key = (short) (KeyProviderB.key() ^ 0xffff8a7c);
            int[] chars = new int["".length()];
            CodePointIterator iterator = new CodePointIterator("");
            int count = 0;
            while (iterator.hasNext()) {
                int codePoint = iterator.next();
                CharCodec codec = CharCodec.forCodePoint(codePoint);
                chars[count] = codec.fromValue(codec.toValue(codePoint) - (key ^ count));
                count++;
            }
            // The message ends with the rejected format's name; a null format appears as "null"
            // through String.valueOf.
            throw new IllegalArgumentException(new String(chars, 0, count).concat(formatName));
        }
        return super.encodeWithHints(contents, format, width, height, hints);
    }

    /**
     * @param contents The contents to write, with or without check digit
     * @return a {@code boolean[]} of horizontal pixels (false = white, true = black)
     */
    @Override
    public boolean[] encodeBits(String contents) {
        int length = contents.length();
        switch (length) {
            // Only lengths 7 and 8 pass; any other length throws with the length appended to the
            // message.
            case 7:
                // No check digit present, calculate it and add it
                try {
                    // The check digit is computed on the UPC-A expansion, so seven digits become
                    // eight.
                    contents += UpcEanReader.computeChecksumDigit(UpcEReader.convertToUpcA(contents));
                } catch (ChecksumException ce) {
                    throw new IllegalArgumentException(ce);
                }
                break;
            case 8:
                try {
                    // An eight-digit input must already carry a correct check digit. A failing
                    // check and a ChecksumException both become IllegalArgumentException.
                    if (!UpcEanReader.checkStandardUpcEanChecksum(contents)) {
                        throw new IllegalArgumentException(ReflectionUtil.decryptString("",
                                (short) (KeySource.key() ^ 0xffffc03d),
                                (short) (KeySource.key() ^ 0xffffa95c)));
                    }
                } catch (ChecksumException ce) {
                    throw new IllegalArgumentException(Utils2.decodeShifted("",
                            (short) (RandomSource.nextInt2() ^ 0x33c0)));
                }
                break;
            default:
                throw new IllegalArgumentException(AppUtils.decodeString("",
                        (short) (SecureRandomSource2.getFallbackInt() ^ 0x5561)).
                        concat(String.valueOf(length)));
        }

        int firstDigit = Character.digit(contents.charAt(0), 10);
        // The number system digit must be 0 or 1. A non-digit character gives -1 from
        // Character.digit and is rejected too.
        if (firstDigit != 0 && firstDigit != 1) {
            short key = (short) (KeySource.key() ^ 0xffffcd54);
            short step = (short) (KeySource.key() ^ 0xffffb4ac);
            int[] chars = new int["".length()];
            CodePointIterator iterator = new CodePointIterator("");
            int count = 0;
            while (iterator.hasNext()) {
                int codePoint = iterator.next();
                CharCodec codec = CharCodec.forCodePoint(codePoint);
                int value = codec.toValue(codePoint);
                short[] table = KeyTable.VALUES;
                chars[count] = codec.fromValue((table[count % table.length] ^ key + key + count * step) + value);
                count++;
            }
            throw new IllegalArgumentException(new String(chars, 0, count));
        }
        // Position 7 holds the check digit; together with the number system digit it selects a
        // six-bit parity pattern from parityTable.
        int parities = Character.digit(contents.charAt(7), 10);
        int parity = UpcEReader.parityTable[firstDigit][parities];

        boolean[] result = new boolean[ENCODING_LENGTH];
        // fillRuns returns how many modules it wrote, which advances pos; the start guard begins
        // with black.
        int pos = BarcodeWriter.fillRuns(result, 0, UpcEanReader.START_PATTERN, true);
        for (int i = 1; i <= 6; i++) {
            int digit = Character.digit(contents.charAt(i), 10);
            // Digit i reads bit 6 - i, so bits 5 down to 0 are read in turn, and a set bit adds 10
            // to pick the G pattern. If parity were 0b101000, digits 1 and 3 would use entries 10
            // to 19 and the rest entries 0 to 9.
            if ((parity >> (6 - i) & 1) == 1) {
                digit += 10;
            }
            // Digit patterns start with white (false).
            pos += BarcodeWriter.fillRuns(result, pos, UpcEanReader.L_AND_G_PATTERNS_REVERSED[digit], false);
        }
        // The return value is not needed, since the end guard occupies the last modules of the
        // row.
        BarcodeWriter.fillRuns(result, pos, UpcEanReader.END_PATTERN, false);

        return result;
    }

}
