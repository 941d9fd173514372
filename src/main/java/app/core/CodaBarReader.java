package app.core;

import java.util.Arrays;
import java.util.Map;

/**
 * Reads Codabar barcodes from a row: characters of four bars and three spaces, each narrow or wide, with a
 * narrow space between characters, starting and ending with one of the characters A to D. The start and stop
 * characters are left out of the text.
 */
public final class CodaBarReader extends OneDReader {

    /** How far the widths of one kind of element may spread, as a share of the narrow to wide midpoint. */
    public static final float MAX_ACCEPTABLE = 2.0f;
    public static final float PADDING = 1.5f;

    /** The characters, in the order of {@link #CHARACTER_ENCODINGS}. */
    public static final char[] ALPHABET = {
        '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', '-', '$', ':', '/', '.', '+', 'A', 'B', 'C', 'D'
    };

    /**
     * Each character's seven elements (bar, space, bar, space, bar, space, bar), the first in the highest bit,
     * a bit set for a wide element.
     */
    public static final int[] CHARACTER_ENCODINGS = {
        0x003, 0x006, 0x009, 0x060, 0x012, 0x042, 0x021, 0x024, 0x030, 0x048, // 0-9
        0x00c, 0x018, 0x045, 0x051, 0x054, 0x015, 0x01A, 0x029, 0x00B, 0x00E  // -$:/.+ABCD
    };

    /** The index in {@link #ALPHABET} of the first start/stop character. */
    public static final int FIRST_GUARD = 16;

    /** At least this many characters, start and stop included. */
    public static final int MIN_CHARACTER_LENGTH = 3;

    public final StringBuilder decodeRowResult = new StringBuilder(20);
    public int[] counters = new int[80];
    public int counterLength = 0;

    @Override
    public DataPacket decodeRow(int rowNumber, BitRow row, Map<DecodeHintType, ?> hints)
            throws NotFoundException {
        Arrays.fill(counters, 0);
        setCounters(row);
        int startOffset = findStartPattern();
        int nextStart = startOffset;

        decodeRowResult.setLength(0);
        do {
            int charOffset = toNarrowWidePattern(nextStart);
            if (charOffset == -1) {
                throw NotFoundException.getNotFoundInstance();
            }
            decodeRowResult.append((char) charOffset);
            nextStart += 8;
            // the stop character ends it
            if (decodeRowResult.length() > 1 && isGuard(ALPHABET[charOffset])) {
                break;
            }
        } while (nextStart < counterLength);

        // a quiet zone of half a character's width must follow, unless the row ends
        int trailingWhitespace = counters[nextStart - 1];
        int lastPatternSize = 0;
        for (int i = -8; i < -1; i++) {
            lastPatternSize += counters[nextStart + i];
        }
        if (nextStart < counterLength && trailingWhitespace < lastPatternSize / 2) {
            throw NotFoundException.getNotFoundInstance();
        }

        validatePattern(startOffset);

        // indexes to characters
        for (int i = 0; i < decodeRowResult.length(); i++) {
            decodeRowResult.setCharAt(i, ALPHABET[decodeRowResult.charAt(i)]);
        }
        char startChar = decodeRowResult.charAt(0);
        if (!isGuard(startChar)) {
            throw NotFoundException.getNotFoundInstance();
        }
        char endChar = decodeRowResult.charAt(decodeRowResult.length() - 1);
        if (!isGuard(endChar)) {
            throw NotFoundException.getNotFoundInstance();
        }
        if (decodeRowResult.length() <= MIN_CHARACTER_LENGTH) {
            // almost surely a false positive
            throw NotFoundException.getNotFoundInstance();
        }

        decodeRowResult.deleteCharAt(decodeRowResult.length() - 1);
        decodeRowResult.deleteCharAt(0);

        int runningCount = 0;
        for (int i = 0; i < startOffset; i++) {
            runningCount += counters[i];
        }
        float left = runningCount;
        for (int i = startOffset; i < nextStart - 1; i++) {
            runningCount += counters[i];
        }
        float right = runningCount;
        return new DataPacket(decodeRowResult.toString(), null,
                new Point2[] {new Point2(left, (float) rowNumber), new Point2(right, (float) rowNumber)},
                BarcodeFormat.CODABAR);
    }

    /**
     * Checks that the narrow and the wide elements of each kind (bars, spaces) have about one width each
     * throughout the barcode.
     */
    private void validatePattern(int start) throws NotFoundException {
        // by kind: narrow bar, narrow space, wide bar, wide space
        int[] sizes = {0, 0, 0, 0};
        int[] counts = {0, 0, 0, 0};
        int end = decodeRowResult.length() - 1;

        int pos = start;
        for (int i = 0; i <= end; i++) {
            int pattern = CHARACTER_ENCODINGS[decodeRowResult.charAt(i)];
            for (int j = 6; j >= 0; j--) {
                int category = (j & 1) + (pattern & 1) * 2;
                sizes[category] += counters[pos + j];
                counts[category]++;
                pattern >>= 1;
            }
            pos += 8;
        }

        // the largest narrow and the smallest wide width allowed
        float[] maxes = new float[4];
        float[] mins = new float[4];
        for (int i = 0; i < 2; i++) {
            mins[i] = 0.0f;
            mins[i + 2] = ((float) sizes[i] / counts[i] + (float) sizes[i + 2] / counts[i + 2]) / 2.0f;
            maxes[i] = mins[i + 2];
            maxes[i + 2] = (sizes[i + 2] * MAX_ACCEPTABLE + PADDING) / counts[i + 2];
        }

        pos = start;
        for (int i = 0; i <= end; i++) {
            int pattern = CHARACTER_ENCODINGS[decodeRowResult.charAt(i)];
            for (int j = 6; j >= 0; j--) {
                int category = (j & 1) + (pattern & 1) * 2;
                int size = counters[pos + j];
                if (size < mins[category] || size > maxes[category]) {
                    throw NotFoundException.getNotFoundInstance();
                }
                pattern >>= 1;
            }
            pos += 8;
        }
    }

    /** Records the widths of the runs of the row, from its first space on. */
    private void setCounters(BitRow row) throws NotFoundException {
        counterLength = 0;
        int i = row.getNextUnset(0);
        int end = row.getSize();
        if (i >= end) {
            throw NotFoundException.getNotFoundInstance();
        }
        boolean isWhite = true;
        int count = 0;
        while (i < end) {
            if (row.get(i) != isWhite) {
                count++;
            } else {
                counterAppend(count);
                count = 1;
                isWhite = !isWhite;
            }
            i++;
        }
        counterAppend(count);
    }

    private void counterAppend(int e) {
        counters[counterLength] = e;
        counterLength++;
        if (counterLength >= counters.length) {
            counters = Arrays.copyOf(counters, counterLength * 2);
        }
    }

    /** The counter index of the start character, which must follow a quiet zone. */
    private int findStartPattern() throws NotFoundException {
        for (int i = 1; i < counterLength; i += 2) {
            int charOffset = toNarrowWidePattern(i);
            if (charOffset != -1 && isGuard(ALPHABET[charOffset])) {
                int patternSize = 0;
                for (int j = i; j < i + 7; j++) {
                    patternSize += counters[j];
                }
                if (i == 1 || counters[i - 1] >= patternSize / 2) {
                    return i;
                }
            }
        }
        throw NotFoundException.getNotFoundInstance();
    }

    public static boolean isGuard(char key) {
        for (int i = FIRST_GUARD; i < ALPHABET.length; i++) {
            if (ALPHABET[i] == key) {
                return true;
            }
        }
        return false;
    }

    /** The index of the character whose seven elements start at the counter position, or -1. */
    private int toNarrowWidePattern(int position) {
        int end = position + 7;
        if (end >= counterLength) {
            return -1;
        }

        int maxBar = 0;
        int minBar = Integer.MAX_VALUE;
        for (int j = position; j < end; j += 2) {
            int currentCounter = counters[j];
            minBar = Math.min(minBar, currentCounter);
            maxBar = Math.max(maxBar, currentCounter);
        }
        int thresholdBar = (minBar + maxBar) / 2;

        int maxSpace = 0;
        int minSpace = Integer.MAX_VALUE;
        for (int j = position + 1; j < end; j += 2) {
            int currentCounter = counters[j];
            minSpace = Math.min(minSpace, currentCounter);
            maxSpace = Math.max(maxSpace, currentCounter);
        }
        int thresholdSpace = (minSpace + maxSpace) / 2;

        int pattern = 0;
        for (int i = 0; i < 7; i++) {
            int threshold = (i & 1) == 0 ? thresholdBar : thresholdSpace;
            pattern <<= 1;
            if (counters[position + i] > threshold) {
                pattern |= 1;
            }
        }

        for (int i = 0; i < CHARACTER_ENCODINGS.length; i++) {
            if (CHARACTER_ENCODINGS[i] == pattern) {
                return i;
            }
        }
        return -1;
    }
}
