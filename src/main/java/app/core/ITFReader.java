package app.core;

import java.util.Map;

/**
 * Reads Interleaved 2 of 5 barcodes from a row: pairs of digits, the first in the widths of five bars and the
 * second in the widths of the five spaces between them, two of each five wide, between a start guard of four
 * narrow elements and an end guard of a wide bar, a narrow space and a narrow bar. Wide elements may be two or
 * three times as wide as narrow ones.
 */
public final class ITFReader extends OneDReader {

    public static final float MAX_AVG_VARIANCE = 0.38f;
    public static final float MAX_INDIVIDUAL_VARIANCE = 0.5f;

    public static final int W = 3;
    public static final int w = 2;
    public static final int N = 1;

    /** The lengths accepted where the hints name none; longer ones are always accepted. */
    public static final int[] DEFAULT_ALLOWED_LENGTHS = {6, 8, 10, 12, 14};

    public static final int[] START_PATTERN = {N, N, N, N};
    public static final int[][] END_PATTERN_REVERSED = {
        {N, N, w},
        {N, N, W}
    };

    /** The widths of the five elements of each digit, with wide elements three and then two modules wide. */
    public static final int[][] PATTERNS = {
        {N, N, W, W, N}, // 0
        {W, N, N, N, W}, // 1
        {N, W, N, N, W}, // 2
        {W, W, N, N, N}, // 3
        {N, N, W, N, W}, // 4
        {W, N, W, N, N}, // 5
        {N, W, W, N, N}, // 6
        {N, N, N, W, W}, // 7
        {W, N, N, W, N}, // 8
        {N, W, N, W, N}, // 9
        {N, N, w, w, N}, // 0
        {w, N, N, N, w}, // 1
        {N, w, N, N, w}, // 2
        {w, w, N, N, N}, // 3
        {N, N, w, N, w}, // 4
        {w, N, w, N, N}, // 5
        {N, w, w, N, N}, // 6
        {N, N, N, w, w}, // 7
        {w, N, N, w, N}, // 8
        {N, w, N, w, N}  // 9
    };

    /** The width of a narrow element, as measured on the start guard. */
    public int narrowLineWidth = -1;

    @Override
    public DataPacket decodeRow(int rowNumber, BitRow row, Map<DecodeHintType, ?> hints)
            throws PreallocatedException, NotFoundException {
        int[] startRange = decodeStart(row);
        int[] endRange = decodeEnd(row);

        StringBuilder result = new StringBuilder(20);
        decodeMiddle(row, startRange[1], endRange[0], result);
        String resultString = result.toString();

        int length = resultString.length();
        boolean lengthOK = false;
        int maxAllowedLength = 0;
        for (int allowedLength : DEFAULT_ALLOWED_LENGTHS) {
            if (length == allowedLength) {
                lengthOK = true;
                break;
            }
            if (allowedLength > maxAllowedLength) {
                maxAllowedLength = allowedLength;
            }
        }
        if (!lengthOK && length > maxAllowedLength) {
            lengthOK = true;
        }
        if (!lengthOK) {
            throw PreallocatedException.create();
        }

        return new DataPacket(resultString, null,
                new Point2[] {new Point2(startRange[1], (float) rowNumber), new Point2(endRange[0], (float) rowNumber)},
                BarcodeFormat.ITF);
    }

    /** Reads the digit pairs between the guards. */
    private static void decodeMiddle(BitRow row, int payloadStart, int payloadEnd, StringBuilder resultString)
            throws NotFoundException {
        int[] counterDigitPair = new int[10];
        int[] counterBlack = new int[5];
        int[] counterWhite = new int[5];

        while (payloadStart < payloadEnd) {
            // the ten elements of two digits
            recordPattern(row, payloadStart, counterDigitPair);
            for (int k = 0; k < 5; k++) {
                int twoK = 2 * k;
                counterBlack[k] = counterDigitPair[twoK];
                counterWhite[k] = counterDigitPair[twoK + 1];
            }

            resultString.append((char) ('0' + decodeDigit(counterBlack)));
            resultString.append((char) ('0' + decodeDigit(counterWhite)));

            for (int counterDigit : counterDigitPair) {
                payloadStart += counterDigit;
            }
        }
    }

    /** The start and end of the start guard, which must follow a quiet zone. */
    private int[] decodeStart(BitRow row) throws NotFoundException {
        int endStart = skipWhiteSpace(row);
        int[] startPattern = findGuardPattern(row, endStart, START_PATTERN);

        // four narrow elements make the guard
        narrowLineWidth = (startPattern[1] - startPattern[0]) / 4;
        validateQuietZone(row, startPattern[0]);
        return startPattern;
    }

    /** The quiet zone must be ten times as wide as a narrow line (or reach the row's start). */
    private void validateQuietZone(BitRow row, int startPattern) throws NotFoundException {
        int quietCount = narrowLineWidth * 10;
        quietCount = Math.min(quietCount, startPattern);
        for (int i = startPattern - 1; quietCount > 0 && i >= 0; i--) {
            if (row.get(i)) {
                break;
            }
            quietCount--;
        }
        if (quietCount != 0) {
            throw NotFoundException.getNotFoundInstance();
        }
    }

    private static int skipWhiteSpace(BitRow row) throws NotFoundException {
        int width = row.getSize();
        int endStart = row.getNextSet(0);
        if (endStart == width) {
            throw NotFoundException.getNotFoundInstance();
        }
        return endStart;
    }

    /** The start and end of the end guard, read on the reversed row. */
    private int[] decodeEnd(BitRow row) throws NotFoundException {
        row.reverse();
        try {
            int endStart = skipWhiteSpace(row);
            int[] endPattern;
            try {
                endPattern = findGuardPattern(row, endStart, END_PATTERN_REVERSED[0]);
            } catch (NotFoundException nfe) {
                endPattern = findGuardPattern(row, endStart, END_PATTERN_REVERSED[1]);
            }
            validateQuietZone(row, endPattern[0]);

            // back to the positions of the row as it was
            int temp = endPattern[0];
            endPattern[0] = row.getSize() - endPattern[1];
            endPattern[1] = row.getSize() - temp;
            return endPattern;
        } finally {
            row.reverse();
        }
    }

    /** The start and end of the first run of elements from the position on that matches the pattern. */
    private static int[] findGuardPattern(BitRow row, int rowOffset, int[] pattern) throws NotFoundException {
        int patternLength = pattern.length;
        int[] counters = new int[patternLength];
        int width = row.getSize();
        boolean isWhite = false;

        int counterPosition = 0;
        int patternStart = rowOffset;
        for (int x = rowOffset; x < width; x++) {
            if (row.get(x) != isWhite) {
                counters[counterPosition]++;
                continue;
            }
            if (counterPosition == patternLength - 1) {
                if (patternMatchVariance(counters, pattern, MAX_INDIVIDUAL_VARIANCE) < MAX_AVG_VARIANCE) {
                    return new int[] {patternStart, x};
                }
                patternStart += counters[0] + counters[1];
                System.arraycopy(counters, 2, counters, 0, counterPosition - 1);
                counters[counterPosition - 1] = 0;
                counters[counterPosition] = 0;
                counterPosition--;
            } else {
                counterPosition++;
            }
            counters[counterPosition] = 1;
            isWhite = !isWhite;
        }
        throw NotFoundException.getNotFoundInstance();
    }

    /** The digit whose five widths match the counters best. */
    private static int decodeDigit(int[] counters) throws NotFoundException {
        float bestVariance = MAX_AVG_VARIANCE;
        int bestMatch = -1;
        for (int i = 0; i < PATTERNS.length; i++) {
            float variance = patternMatchVariance(counters, PATTERNS[i], MAX_INDIVIDUAL_VARIANCE);
            if (variance < bestVariance) {
                bestVariance = variance;
                bestMatch = i;
            } else if (variance == bestVariance) {
                // the same digit in both widths is no tie
                if (bestMatch >= 0 && bestMatch % 10 != i % 10) {
                    bestMatch = -1;
                }
            }
        }
        if (bestMatch >= 0) {
            return bestMatch % 10;
        }
        throw NotFoundException.getNotFoundInstance();
    }
}
