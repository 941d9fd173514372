package app.core;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

/**
 * Reads the data of an Aztec symbol from its modules: the layers of two modules around the bullseye, from the
 * outermost one inwards, counter-clockwise; corrects the codewords, takes out the stuffed bits, and turns the
 * bits into text through the five character sets (upper, lower, mixed, punctuation, digits) and the binary
 * shift.
 */
public final class AztecDecoder {

    public static final int UPPER = 0;
    public static final int LOWER = 1;
    public static final int MIXED = 2;
    public static final int DIGIT = 3;
    public static final int PUNCT = 4;
    public static final int BINARY = 5;

    /** Codes of the character sets that are no characters. */
    public static final int SHIFT_PUNCT = -1;
    public static final int SHIFT_UPPER = -2;
    public static final int LATCH_UPPER = -3;
    public static final int LATCH_LOWER = -4;
    public static final int LATCH_MIXED = -5;
    public static final int LATCH_DIGIT = -6;
    public static final int LATCH_PUNCT = -7;
    public static final int SHIFT_BINARY = -8;
    public static final int FLAG = -9;
    /** Two-character punctuation, by code. */
    public static final int PAIR = -10;

    public static final int[] UPPER_TABLE = buildLetters('A', LATCH_LOWER, LATCH_MIXED);
    public static final int[] LOWER_TABLE = buildLetters('a', SHIFT_UPPER, LATCH_MIXED);
    public static final int[] MIXED_TABLE = {
        SHIFT_PUNCT, ' ', 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 27, 28, 29, 30, 31,
        '@', '\\', '^', '_', '`', '|', '~', 127, LATCH_LOWER, LATCH_UPPER, LATCH_PUNCT, SHIFT_BINARY
    };
    public static final int[] PUNCT_TABLE = {
        FLAG, '\r', PAIR, PAIR, PAIR, PAIR, '!', '"', '#', '$', '%', '&', '\'', '(', ')', '*',
        '+', ',', '-', '.', '/', ':', ';', '<', '=', '>', '?', '[', ']', '{', '}', LATCH_UPPER
    };
    public static final int[] DIGIT_TABLE = {
        SHIFT_PUNCT, ' ', '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', ',', '.', LATCH_UPPER, SHIFT_UPPER
    };

    public TaggedSequence ddata;

    /** Upper and lower: the shift to punctuation, the space, 26 letters, two latches, the digits, binary. */
    private static int[] buildLetters(char first, int code28, int code29) {
        int[] table = new int[32];
        table[0] = SHIFT_PUNCT;
        table[1] = ' ';
        for (int i = 0; i < 26; i++) {
            table[2 + i] = first + i;
        }
        table[28] = code28;
        table[29] = code29;
        table[30] = LATCH_DIGIT;
        table[31] = SHIFT_BINARY;
        return table;
    }

    /**
     * @throws ChecksumException if the codewords cannot be corrected
     * @throws NotFoundException if the bits break the rules of the symbology
     */
    public EncodedData decode(TaggedSequence detectorResult) throws ChecksumException, NotFoundException {
        ddata = detectorResult;
        boolean compact = detectorResult.isEnabled();
        int layers = detectorResult.getPriority();
        int dataCodewords = detectorResult.getCount();
        boolean[] rawbits = extractBits(detectorResult.getHeader(), compact, layers);

        int codewordSize;
        GaloisField field;
        if (layers <= 2) {
            codewordSize = 6;
            field = GaloisField.SMALL_FIELD;
        } else if (layers <= 8) {
            codewordSize = 8;
            field = GaloisField.GF_256_CODE;
        } else if (layers <= 22) {
            codewordSize = 10;
            field = new GaloisField(0x409, 1024, 1);
        } else {
            codewordSize = 12;
            field = new GaloisField(0x1069, 4096, 1);
        }

        // the leading bits that make up no whole codeword are unused
        int numCodewords = rawbits.length / codewordSize;
        if (numCodewords < dataCodewords) {
            throw NotFoundException.getNotFoundInstance();
        }
        int offset = rawbits.length % codewordSize;
        int[] codewords = new int[numCodewords];
        for (int i = 0; i < numCodewords; i++, offset += codewordSize) {
            codewords[i] = readCode(rawbits, offset, codewordSize);
        }
        try {
            new ReedSolomonDecoder2(field).decode(codewords, numCodewords - dataCodewords);
        } catch (CryptoException e) {
            throw ChecksumException.getChecksumInstance();
        }

        // a codeword whose first bits are all alike carries a stuffed last bit of the other value
        int mask = (1 << codewordSize) - 1;
        boolean[] correctedBits = new boolean[dataCodewords * codewordSize];
        int index = 0;
        for (int i = 0; i < dataCodewords; i++) {
            int dataWord = codewords[i];
            if (dataWord == 0 || dataWord == mask) {
                throw NotFoundException.getNotFoundInstance();
            } else if (dataWord == 1 || dataWord == mask - 1) {
                for (int j = 0; j < codewordSize - 1; j++) {
                    correctedBits[index++] = dataWord > 1;
                }
            } else {
                for (int bit = codewordSize - 1; bit >= 0; --bit) {
                    correctedBits[index++] = (dataWord & (1 << bit)) != 0;
                }
            }
        }
        boolean[] bits = new boolean[index];
        System.arraycopy(correctedBits, 0, bits, 0, index);

        String text = getEncodedData(bits);
        byte[] rawBytes = toBytes(bits);
        String ecLevel = String.valueOf(100 * (numCodewords - dataCodewords) / numCodewords) + '%';
        EncodedData result = new EncodedData(rawBytes, text, null, ecLevel);
        result.setBitLength(bits.length);
        return result;
    }

    /** The text of the corrected data bits. */
    private static String getEncodedData(boolean[] bits) throws NotFoundException {
        int endIndex = bits.length;
        int latchTable = UPPER;
        int shiftTable = UPPER;
        StringBuilder result = new StringBuilder(20);
        ByteArrayOutputStream binary = new ByteArrayOutputStream();
        int index = 0;
        while (index < endIndex) {
            if (shiftTable == BINARY) {
                if (endIndex - index < 5) {
                    break;
                }
                int length = readCode(bits, index, 5);
                index += 5;
                if (length == 0) {
                    if (endIndex - index < 11) {
                        break;
                    }
                    length = readCode(bits, index, 11) + 31;
                    index += 11;
                }
                for (int charCount = 0; charCount < length; charCount++) {
                    if (endIndex - index < 8) {
                        index = endIndex;
                        break;
                    }
                    binary.write(readCode(bits, index, 8));
                    index += 8;
                }
                result.append(new String(binary.toByteArray(), StandardCharsets.ISO_8859_1));
                binary.reset();
                shiftTable = latchTable;
                continue;
            }

            int size = shiftTable == DIGIT ? 4 : 5;
            if (endIndex - index < size) {
                break;
            }
            int code = readCode(bits, index, size);
            index += size;
            int value = table(shiftTable)[code];
            int nextShift = latchTable;
            switch (value) {
                case SHIFT_PUNCT:
                    nextShift = PUNCT;
                    break;
                case SHIFT_UPPER:
                    nextShift = UPPER;
                    break;
                case SHIFT_BINARY:
                    nextShift = BINARY;
                    break;
                case LATCH_UPPER:
                    latchTable = UPPER;
                    nextShift = UPPER;
                    break;
                case LATCH_LOWER:
                    latchTable = LOWER;
                    nextShift = LOWER;
                    break;
                case LATCH_MIXED:
                    latchTable = MIXED;
                    nextShift = MIXED;
                    break;
                case LATCH_DIGIT:
                    latchTable = DIGIT;
                    nextShift = DIGIT;
                    break;
                case LATCH_PUNCT:
                    latchTable = PUNCT;
                    nextShift = PUNCT;
                    break;
                case FLAG:
                    // FLG(0) is function 1 (the group separator); FLG(1) to FLG(6) give an ECI of as many digits
                    if (endIndex - index < 3) {
                        index = endIndex;
                        break;
                    }
                    int n = readCode(bits, index, 3);
                    index += 3;
                    if (n == 0) {
                        // in the first position it only marks the data as GS1
                        if (result.length() > 0) {
                            result.append((char) 29);
                        }
                    } else if (n == 7) {
                        throw NotFoundException.getNotFoundInstance();
                    } else {
                        if (endIndex - index < 4 * n) {
                            index = endIndex;
                            break;
                        }
                        index += 4 * n;
                    }
                    break;
                case PAIR:
                    // CR LF, ". ", ", " and ": "
                    switch (code) {
                        case 2:
                            result.append("\r\n");
                            break;
                        case 3:
                            result.append(". ");
                            break;
                        case 4:
                            result.append(", ");
                            break;
                        default:
                            result.append(": ");
                            break;
                    }
                    break;
                default:
                    result.append((char) value);
                    break;
            }
            shiftTable = nextShift;
        }
        return result.toString();
    }

    private static int[] table(int table) {
        switch (table) {
            case LOWER:
                return LOWER_TABLE;
            case MIXED:
                return MIXED_TABLE;
            case PUNCT:
                return PUNCT_TABLE;
            case DIGIT:
                return DIGIT_TABLE;
            default:
                return UPPER_TABLE;
        }
    }

    /**
     * The bits of the layers, outermost first. Each layer is read counter-clockwise from its top left corner:
     * down its left side, along its bottom, up its right side and back along its top, two modules across at a
     * time (outer one first).
     */
    private static boolean[] extractBits(BinaryBitmapSource matrix, boolean compact, int layers) {
        int baseMatrixSize = (compact ? 11 : 14) + layers * 4;
        int[] alignmentMap = new int[baseMatrixSize];
        boolean[] rawbits = new boolean[totalBitsInLayer(layers, compact)];

        if (compact) {
            for (int i = 0; i < alignmentMap.length; i++) {
                alignmentMap[i] = i;
            }
        } else {
            // a reference grid line every 16 modules from the centre, which holds no data
            int matrixSize = AztecDetector.symbolDimension(false, layers);
            int origCenter = baseMatrixSize / 2;
            int center = matrixSize / 2;
            for (int i = 0; i < origCenter; i++) {
                int newOffset = i + i / 15;
                alignmentMap[origCenter - i - 1] = center - newOffset - 1;
                alignmentMap[origCenter + i] = center + newOffset + 1;
            }
        }
        for (int i = 0, rowOffset = 0; i < layers; i++) {
            int rowSize = (layers - i) * 4 + (compact ? 9 : 12);
            int low = i * 2;
            int high = baseMatrixSize - 1 - low;
            for (int j = 0; j < rowSize; j++) {
                int columnOffset = j * 2;
                for (int k = 0; k < 2; k++) {
                    // left side, going down
                    rawbits[rowOffset + columnOffset + k] = matrix.get(alignmentMap[low + k], alignmentMap[low + j]);
                    // bottom, going right
                    rawbits[rowOffset + 2 * rowSize + columnOffset + k] =
                            matrix.get(alignmentMap[low + j], alignmentMap[high - k]);
                    // right side, going up
                    rawbits[rowOffset + 4 * rowSize + columnOffset + k] =
                            matrix.get(alignmentMap[high - k], alignmentMap[high - j]);
                    // top, going left
                    rawbits[rowOffset + 6 * rowSize + columnOffset + k] =
                            matrix.get(alignmentMap[high - j], alignmentMap[low + k]);
                }
            }
            rowOffset += rowSize * 8;
        }
        return rawbits;
    }

    /** The number of data modules in the layers. */
    private static int totalBitsInLayer(int layers, boolean compact) {
        return ((compact ? 88 : 112) + 16 * layers) * layers;
    }

    /** The number in the bits from the position on, most significant first. */
    private static int readCode(boolean[] rawbits, int startIndex, int length) {
        int res = 0;
        for (int i = startIndex; i < startIndex + length; i++) {
            res <<= 1;
            if (rawbits[i]) {
                res |= 0x01;
            }
        }
        return res;
    }

    /** The bits packed into bytes, most significant first, the last byte padded with zeros. */
    private static byte[] toBytes(boolean[] boolArr) {
        byte[] byteArr = new byte[(boolArr.length + 7) / 8];
        for (int i = 0; i < byteArr.length; i++) {
            int start = 8 * i;
            int length = Math.min(8, boolArr.length - start);
            byteArr[i] = (byte) (readCode(boolArr, start, length) << (8 - length));
        }
        return byteArr;
    }
}
