package app.core;

/**
 * <p>Implements decoding of the EAN-13 format.</p>
 */
public final class EanThirteenReader extends UpcEanReader {

    // Parity patterns of the six left-hand digits, indexed by the implied first digit.
    public static final int[] PARITY_TABLE = {
        0x00, 0x0B, 0x0D, 0x0E, 0x13, 0x19, 0x1C, 0x15, 0x16, 0x1A
    };

    public final int[] counters = new int[4];

    public EanThirteenReader() {
        super();
    }

    @Override
    public int decodeMiddle(BitRow row, int[] startRange, StringBuilder result)
        throws NotFoundException
    {
        int[] counters = this.counters;
        counters[0] = 0;
        counters[1] = 0;
        counters[2] = 0;
        counters[3] = 0;
        int end = row.getSize();
        int rowOffset = startRange[1];

        int lgPatternFound = 0;

        for (int x = 0; x < 6 && rowOffset < end; x++) {
            int bestMatch = UpcEanReader.decodeDigit(row, counters, rowOffset, L_AND_G_PATTERNS_REVERSED);
            result.append((char) ('0' + bestMatch % 10));
            for (int counter : counters) {
                rowOffset += counter;
            }
            if (bestMatch >= 10) {
                lgPatternFound |= 1 << (5 - x);
            }
        }

        appendFirstDigit(result, lgPatternFound);

        int middleRange = UpcEanReader.findGuardPattern(row, rowOffset, true, MIDDLE_PATTERN)[1];

        for (int x = 0; x < 6 && middleRange < end; x++) {
            int bestMatch = UpcEanReader.decodeDigit(row, counters, middleRange, L_AND_G_PATTERNS);
            result.append((char) ('0' + bestMatch));
            for (int counter : counters) {
                middleRange += counter;
            }
        }

        return middleRange;
    }

    @Override
    public BarcodeFormat getBarcodeFormat() {
        return BarcodeFormat.EAN_13;
    }

    /**
     * Based on pattern of odd-even ('L' and 'G') patterns used to encoded the explicitly-encoded
     * digits in a barcode, determines the implicitly encoded first digit and adds it to the
     * result string.
     *
     * @param resultString string to insert decoded first digit into
     * @param lgPatternFound int whose bits are set to indicate whether odd or even parity was used to encode
     *  each digit
     * @throws NotFoundException if first digit cannot be determined
     */
    public static void appendFirstDigit(StringBuilder resultString, int lgPatternFound) throws NotFoundException {
        for (int d = 0; d < 10; d++) {
            if (lgPatternFound == PARITY_TABLE[d]) {
                resultString.insert(0, (char) ('0' + d));
                return;
            }
        }
        throw NotFoundException.create();
    }
}
