package app.core;

/**
 * Reads the 5-digit add-on of a UPC/EAN code that follows its guard pattern: five digits in L or G patterns,
 * whose pattern of parities gives a check digit over the digits.
 */
public final class ModernDecoder {
    public static final int[] CHECK_DIGIT_ENCODINGS = {0x18, 0x14, 0x12, 0x11, 0x0C, 0x06, 0x03, 0x0A, 0x09, 0x05};

    public final int[] counters = new int[4];
    public final StringBuilder result = new StringBuilder();

    public DataPacket decodeModern(int rowNumber, BitRow row, int[] extensionStartRange) throws NotFoundException {
        StringBuilder result = this.result;
        result.setLength(0);
        int end = decodeDigits(row, extensionStartRange, result);
        float y = (float) rowNumber;
        return new DataPacket(result.toString(), null, new Point2[]{
                new Point2((extensionStartRange[0] + extensionStartRange[1]) / 2.0f, y),
                new Point2((float) end, y)}, BarcodeFormat.UPC_EAN_EXTENSION);
    }

    private int decodeDigits(BitRow row, int[] startRange, StringBuilder sb) throws NotFoundException {
        int[] counters = this.counters;
        counters[0] = 0;
        counters[1] = 0;
        counters[2] = 0;
        counters[3] = 0;
        int end = row.size();
        int rowOffset = startRange[1];
        int lgPatternFound = 0;
        for (int x = 0; x < 5 && rowOffset < end; x++) {
            int bestMatch = UpcEanReader.decodeDigit(row, counters, rowOffset, UpcEanReader.L_AND_G_PATTERNS_REVERSED);
            sb.append((char) ('0' + bestMatch % 10));
            for (int counter : counters) {
                rowOffset += counter;
            }
            if (bestMatch >= 10) {
                lgPatternFound |= 1 << (4 - x);
            }
            if (x != 4) {
                rowOffset = row.nextUnset(row.nextSet(rowOffset));
            }
        }
        if (sb.length() != 5) {
            throw NotFoundException.getNotFoundInstance();
        }
        if (extensionChecksum(sb) != determineCheckDigit(lgPatternFound)) {
            throw NotFoundException.getNotFoundInstance();
        }
        return rowOffset;
    }

    public static int extensionChecksum(CharSequence s) {
        int length = s.length();
        int sum = 0;
        for (int i = length - 2; i >= 0; i -= 2) {
            sum += s.charAt(i) - '0';
        }
        sum *= 3;
        for (int i = length - 1; i >= 0; i -= 2) {
            sum += s.charAt(i) - '0';
        }
        sum *= 3;
        return sum % 10;
    }

    public static int determineCheckDigit(int lgPatternFound) throws NotFoundException {
        for (int d = 0; d < 10; d++) {
            if (lgPatternFound == CHECK_DIGIT_ENCODINGS[d]) {
                return d;
            }
        }
        throw NotFoundException.getNotFoundInstance();
    }
}
