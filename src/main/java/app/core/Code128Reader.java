package app.core;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Reads Code 128 barcodes from a row: a start symbol (code set A, B or C), the data symbols, a modulo 103
 * check symbol and the stop symbol. The bar and space widths of the symbols are in {@link Code128Patterns}.
 */
public final class Code128Reader extends OneDReader {

    public static final float MAX_AVG_VARIANCE = 0.25f;
    public static final float MAX_INDIVIDUAL_VARIANCE = 0.7f;

    public static final int CODE_SHIFT = 98;
    public static final int CODE_CODE_C = 99;
    public static final int CODE_CODE_B = 100;
    public static final int CODE_CODE_A = 101;
    public static final int CODE_FNC_1 = 102;
    public static final int CODE_FNC_2 = 97;
    public static final int CODE_FNC_3 = 96;
    public static final int CODE_FNC_4_A = 101;
    public static final int CODE_FNC_4_B = 100;
    public static final int CODE_START_A = 103;
    public static final int CODE_START_B = 104;
    public static final int CODE_START_C = 105;
    public static final int CODE_STOP = 106;

    /** The start and end of the start symbol, and its value. */
    private static int[] findStartPattern(BitRow row) throws NotFoundException {
        int width = row.getSize();
        int rowOffset = row.getNextSet(0);
        int counterPosition = 0;
        int[] counters = new int[6];
        int patternStart = rowOffset;
        boolean isWhite = false;
        for (int i = rowOffset; i < width; i++) {
            if (row.get(i) != isWhite) {
                counters[counterPosition]++;
                continue;
            }
            if (counterPosition == counters.length - 1) {
                float bestVariance = MAX_AVG_VARIANCE;
                int bestMatch = -1;
                for (int startCode = CODE_START_A; startCode <= CODE_START_C
                        && startCode < Code128Patterns.PATTERNS.length; startCode++) {
                    float variance = patternMatchVariance(counters, Code128Patterns.PATTERNS[startCode],
                            MAX_INDIVIDUAL_VARIANCE);
                    if (variance < bestVariance) {
                        bestVariance = variance;
                        bestMatch = startCode;
                    }
                }
                // a quiet zone of half the symbol's width must come before it
                if (bestMatch >= 0
                        && row.isRange(Math.max(0, patternStart - (i - patternStart) / 2), patternStart, false)) {
                    return new int[] {patternStart, i, bestMatch};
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

    /** The value of the symbol whose widths are read from the position on. */
    private static int decodeCode(BitRow row, int[] counters, int rowOffset) throws NotFoundException {
        recordPattern(row, rowOffset, counters);
        float bestVariance = MAX_AVG_VARIANCE;
        int bestMatch = -1;
        for (int d = 0; d < Code128Patterns.PATTERNS.length; d++) {
            float variance = patternMatchVariance(counters, Code128Patterns.PATTERNS[d], MAX_INDIVIDUAL_VARIANCE);
            if (variance < bestVariance) {
                bestVariance = variance;
                bestMatch = d;
            }
        }
        if (bestMatch >= 0) {
            return bestMatch;
        }
        throw NotFoundException.getNotFoundInstance();
    }

    @Override
    public DataPacket decodeRow(int rowNumber, BitRow row, Map<DecodeHintType, ?> hints)
            throws NotFoundException, PreallocatedException, ChecksumException {
        int[] startPatternInfo = findStartPattern(row);
        int startCode = startPatternInfo[2];

        // read the symbols up to the stop symbol
        List<Integer> codes = new ArrayList<>(20);
        codes.add(startCode);
        int[] counters = new int[6];
        int lastStart = startPatternInfo[0];
        int nextStart = startPatternInfo[1];
        int code;
        do {
            code = decodeCode(row, counters, nextStart);
            if (code >= CODE_START_A && code <= CODE_START_C) {
                throw PreallocatedException.create();
            }
            codes.add(code);
            lastStart = nextStart;
            for (int counter : counters) {
                nextStart += counter;
            }
        } while (code != CODE_STOP);
        int lastPatternSize = nextStart - lastStart;

        // the stop symbol is followed by a quiet zone of at least half its width
        nextStart = row.getNextUnset(nextStart);
        if (!row.isRange(nextStart, Math.min(row.getSize(), nextStart + (nextStart - lastStart) / 2), false)) {
            throw NotFoundException.getNotFoundInstance();
        }

        // start, data..., check, stop: the check symbol is the weighted sum modulo 103
        int dataEnd = codes.size() - 2;
        if (dataEnd < 1) {
            throw NotFoundException.getNotFoundInstance();
        }
        int checksumTotal = startCode;
        for (int i = 1; i < dataEnd; i++) {
            checksumTotal += i * codes.get(i);
        }
        if (checksumTotal % 103 != codes.get(dataEnd)) {
            throw ChecksumException.getChecksumInstance();
        }

        int codeSet;
        switch (startCode) {
            case CODE_START_A:
                codeSet = CODE_CODE_A;
                break;
            case CODE_START_B:
                codeSet = CODE_CODE_B;
                break;
            default:
                codeSet = CODE_CODE_C;
                break;
        }

        StringBuilder result = new StringBuilder(20);
        boolean isNextShifted = false;
        boolean upperMode = false;
        boolean shiftUpperMode = false;
        for (int i = 1; i < dataEnd; i++) {
            code = codes.get(i);
            boolean unshift = isNextShifted;
            isNextShifted = false;
            if (codeSet == CODE_CODE_C) {
                if (code < 100) {
                    if (code < 10) {
                        result.append('0');
                    }
                    result.append(code);
                } else if (code == CODE_FNC_1) {
                    appendFnc1(result);
                } else if (code == CODE_CODE_A) {
                    codeSet = CODE_CODE_A;
                } else if (code == CODE_CODE_B) {
                    codeSet = CODE_CODE_B;
                }
            } else {
                boolean setA = codeSet == CODE_CODE_A;
                if (code < 64 || (!setA && code < 96)) {
                    appendChar(result, (char) (' ' + code), shiftUpperMode, upperMode);
                    shiftUpperMode = false;
                } else if (setA && code < 96) {
                    appendChar(result, (char) (code - 64), shiftUpperMode, upperMode);
                    shiftUpperMode = false;
                } else if (code == CODE_FNC_1) {
                    appendFnc1(result);
                } else if ((setA && code == CODE_FNC_4_A) || (!setA && code == CODE_FNC_4_B)) {
                    // function 4 once shifts the next character to the upper half, twice in a row toggles it
                    if (shiftUpperMode) {
                        upperMode = !upperMode;
                        shiftUpperMode = false;
                    } else {
                        shiftUpperMode = true;
                    }
                } else if (code == CODE_SHIFT) {
                    isNextShifted = true;
                    codeSet = setA ? CODE_CODE_B : CODE_CODE_A;
                } else if (code == CODE_CODE_A || code == CODE_CODE_B) {
                    codeSet = code;
                } else if (code == CODE_CODE_C) {
                    codeSet = CODE_CODE_C;
                }
                // function 2 and 3 carry no data
            }
            // a shift applies to one symbol only
            if (unshift) {
                codeSet = codeSet == CODE_CODE_A ? CODE_CODE_B : CODE_CODE_A;
            }
        }

        if (result.length() == 0) {
            throw NotFoundException.getNotFoundInstance();
        }

        float left = (startPatternInfo[1] + startPatternInfo[0]) / 2.0f;
        float right = lastStart + lastPatternSize / 2.0f;

        byte[] rawBytes = new byte[codes.size()];
        for (int i = 0; i < rawBytes.length; i++) {
            rawBytes[i] = (byte) (int) codes.get(i);
        }

        return new DataPacket(result.toString(), rawBytes,
                new Point2[] {new Point2(left, (float) rowNumber), new Point2(right, (float) rowNumber)},
                BarcodeFormat.CODE_128);
    }

    /** A function 1 past the first position stands for the group separator. */
    private static void appendFnc1(StringBuilder result) {
        if (result.length() > 0) {
            result.append((char) 29);
        }
    }

    /** Appends the character, in the upper half of Latin-1 where function 4 asks for it. */
    private static void appendChar(StringBuilder result, char c, boolean shiftUpperMode, boolean upperMode) {
        if (shiftUpperMode == upperMode) {
            result.append(c);
        } else {
            result.append((char) (c + 128));
        }
    }
}
