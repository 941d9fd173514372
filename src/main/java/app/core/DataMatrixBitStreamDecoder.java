package app.core;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Turns the data codewords of a Data Matrix (ECC 200) symbol into text: ASCII encodation (with digit pairs),
 * and the C40, Text, ANSI X12, EDIFACT and Base 256 encodations that it latches to.
 */
public final class DataMatrixBitStreamDecoder {

    public static final int PAD_ENCODE = 0;
    public static final int ASCII_ENCODE = 1;
    public static final int C40_ENCODE = 2;
    public static final int TEXT_ENCODE = 3;
    public static final int ANSIX12_ENCODE = 4;
    public static final int EDIFACT_ENCODE = 5;
    public static final int BASE256_ENCODE = 6;

    /** The group separator that function 1 stands for past the first position. */
    public static final char GS = (char) 29;
    public static final char RS = (char) 30;
    public static final char EOT = (char) 4;

    private DataMatrixBitStreamDecoder() {
    }

    /**
     * @throws PreallocatedException if the codewords break the rules of the encodations
     */
    public static EncodedData decode(byte[] bytes) throws PreallocatedException {
        BitSource bits = new BitSource(bytes);
        StringBuilder result = new StringBuilder(100);
        StringBuilder resultTrailer = new StringBuilder(0);
        List<byte[]> byteSegments = new ArrayList<>(1);
        int mode = ASCII_ENCODE;
        do {
            if (mode == ASCII_ENCODE) {
                mode = decodeAsciiSegment(bits, result, resultTrailer);
            } else {
                switch (mode) {
                    case C40_ENCODE:
                        decodeC40OrTextSegment(bits, result, false);
                        break;
                    case TEXT_ENCODE:
                        decodeC40OrTextSegment(bits, result, true);
                        break;
                    case ANSIX12_ENCODE:
                        decodeAnsiX12Segment(bits, result);
                        break;
                    case EDIFACT_ENCODE:
                        decodeEdifactSegment(bits, result);
                        break;
                    case BASE256_ENCODE:
                        decodeBase256Segment(bits, result, byteSegments);
                        break;
                    default:
                        throw PreallocatedException.create();
                }
                mode = ASCII_ENCODE;
            }
        } while (mode != PAD_ENCODE && bits.available() > 0);
        if (resultTrailer.length() > 0) {
            result.append(resultTrailer);
        }
        return new EncodedData(bytes, result.toString(), byteSegments.isEmpty() ? null : byteSegments, null);
    }

    /** ASCII encodation, up to a latch to another encodation (whose mode it returns) or the padding. */
    private static int decodeAsciiSegment(BitSource bits, StringBuilder result, StringBuilder resultTrailer)
            throws PreallocatedException {
        boolean upperShift = false;
        do {
            int oneByte = bits.readBits(8);
            if (oneByte == 0) {
                throw PreallocatedException.create();
            } else if (oneByte <= 128) {
                // a character, its value plus one
                if (upperShift) {
                    oneByte += 128;
                }
                result.append((char) (oneByte - 1));
                return ASCII_ENCODE;
            } else if (oneByte == 129) {
                return PAD_ENCODE;
            } else if (oneByte <= 229) {
                // two digits
                int value = oneByte - 130;
                if (value < 10) {
                    result.append('0');
                }
                result.append(value);
            } else {
                switch (oneByte) {
                    case 230:
                        return C40_ENCODE;
                    case 231:
                        return BASE256_ENCODE;
                    case 232:
                        // function 1 in the first position marks the data as GS1; later it separates fields
                        if (bits.getByteOffset() > 1) {
                            result.append(GS);
                        }
                        break;
                    case 233:
                        // structured append: the position of the symbol and the file's two identifier codewords
                        if (bits.available() >= 24) {
                            bits.readBits(24);
                        }
                        break;
                    case 234:
                        // reader programming: nothing to show
                        break;
                    case 235:
                        upperShift = true;
                        break;
                    case 236:
                        result.append("[)>").append(RS).append("05").append(GS);
                        resultTrailer.insert(0, "" + RS + EOT);
                        break;
                    case 237:
                        result.append("[)>").append(RS).append("06").append(GS);
                        resultTrailer.insert(0, "" + RS + EOT);
                        break;
                    case 238:
                        return ANSIX12_ENCODE;
                    case 239:
                        return TEXT_ENCODE;
                    case 240:
                        return EDIFACT_ENCODE;
                    case 241:
                        // extended channel interpretation: its number takes one to three codewords
                        skipEci(bits);
                        break;
                    default:
                        // 254 may end the data where an encoder latched back from another encodation
                        if (oneByte != 254 || bits.available() != 0) {
                            throw PreallocatedException.create();
                        }
                        break;
                }
            }
        } while (bits.available() > 0);
        return ASCII_ENCODE;
    }

    private static void skipEci(BitSource bits) throws PreallocatedException {
        if (bits.available() < 8) {
            throw PreallocatedException.create();
        }
        int c1 = bits.readBits(8);
        if (c1 <= 127) {
            return;
        }
        if (bits.available() < 8) {
            throw PreallocatedException.create();
        }
        bits.readBits(8);
        if (c1 <= 191) {
            return;
        }
        if (bits.available() < 8) {
            throw PreallocatedException.create();
        }
        bits.readBits(8);
    }

    /**
     * C40 and Text encodation: three values of 0 to 39 in each pair of codewords. Values 0 to 2 shift the next
     * value to another set; the basic sets hold the space, the digits and the capital (C40) or small (Text)
     * letters.
     */
    private static void decodeC40OrTextSegment(BitSource bits, StringBuilder result, boolean text)
            throws PreallocatedException {
        boolean upperShift = false;
        int[] cValues = new int[3];
        int shift = 0;
        do {
            // one codeword left means it is in ASCII
            if (bits.available() == 8) {
                return;
            }
            int firstByte = bits.readBits(8);
            if (firstByte == 254) {
                // unlatch
                return;
            }
            parseTwoBytes(firstByte, bits.readBits(8), cValues);

            for (int i = 0; i < 3; i++) {
                int cValue = cValues[i];
                char c;
                switch (shift) {
                    case 0:
                        if (cValue < 3) {
                            shift = cValue + 1;
                            continue;
                        }
                        if (cValue == 3) {
                            c = ' ';
                        } else if (cValue < 14) {
                            c = (char) ('0' + cValue - 4);
                        } else if (cValue < 40) {
                            c = (char) ((text ? 'a' : 'A') + cValue - 14);
                        } else {
                            throw PreallocatedException.create();
                        }
                        appendShifted(result, c, upperShift);
                        upperShift = false;
                        break;
                    case 1:
                        // the control characters
                        appendShifted(result, (char) cValue, upperShift);
                        upperShift = false;
                        shift = 0;
                        break;
                    case 2:
                        if (cValue < 15) {
                            c = (char) ('!' + cValue);
                        } else if (cValue < 22) {
                            c = (char) (':' + cValue - 15);
                        } else if (cValue < 27) {
                            c = (char) ('[' + cValue - 22);
                        } else if (cValue == 27) {
                            c = GS;
                        } else if (cValue == 30) {
                            upperShift = true;
                            shift = 0;
                            continue;
                        } else {
                            throw PreallocatedException.create();
                        }
                        appendShifted(result, c, upperShift);
                        upperShift = false;
                        shift = 0;
                        break;
                    case 3:
                        if (cValue >= 32) {
                            throw PreallocatedException.create();
                        }
                        if (!text) {
                            // ` and the small letters on to DEL
                            c = (char) (96 + cValue);
                        } else if (cValue == 0) {
                            c = '`';
                        } else if (cValue < 27) {
                            c = (char) ('A' + cValue - 1);
                        } else {
                            c = (char) ('{' + cValue - 27);
                        }
                        appendShifted(result, c, upperShift);
                        upperShift = false;
                        shift = 0;
                        break;
                    default:
                        throw PreallocatedException.create();
                }
            }
        } while (bits.available() > 0);
    }

    private static void appendShifted(StringBuilder result, char c, boolean upperShift) {
        result.append(upperShift ? (char) (c + 128) : c);
    }

    /** ANSI X12 encodation: carriage return, '*', '>', the space, the digits and the capital letters. */
    private static void decodeAnsiX12Segment(BitSource bits, StringBuilder result) throws PreallocatedException {
        int[] cValues = new int[3];
        do {
            if (bits.available() == 8) {
                return;
            }
            int firstByte = bits.readBits(8);
            if (firstByte == 254) {
                return;
            }
            parseTwoBytes(firstByte, bits.readBits(8), cValues);

            for (int cValue : cValues) {
                if (cValue == 0) {
                    result.append('\r');
                } else if (cValue == 1) {
                    result.append('*');
                } else if (cValue == 2) {
                    result.append('>');
                } else if (cValue == 3) {
                    result.append(' ');
                } else if (cValue < 14) {
                    result.append((char) ('0' + cValue - 4));
                } else if (cValue < 40) {
                    result.append((char) ('A' + cValue - 14));
                } else {
                    throw PreallocatedException.create();
                }
            }
        } while (bits.available() > 0);
    }

    /** The three values of 0 to 39 that a pair of codewords holds: 1600 v1 + 40 v2 + v3 + 1. */
    private static void parseTwoBytes(int firstByte, int secondByte, int[] result) {
        int fullBitValue = (firstByte << 8) + secondByte - 1;
        int temp = fullBitValue / 1600;
        result[0] = temp;
        fullBitValue -= temp * 1600;
        temp = fullBitValue / 40;
        result[1] = temp;
        result[2] = fullBitValue - temp * 40;
    }

    /** EDIFACT encodation: four 6-bit values in each three codewords; 011111 returns to ASCII. */
    private static void decodeEdifactSegment(BitSource bits, StringBuilder result) {
        do {
            // two codewords or fewer left are in ASCII
            if (bits.available() <= 16) {
                return;
            }
            for (int i = 0; i < 4; i++) {
                int edifactValue = bits.readBits(6);
                if (edifactValue == 0x1F) {
                    // the rest of the codeword is padding
                    int bitsLeft = 8 - bits.getBitOffset();
                    if (bitsLeft != 8) {
                        bits.readBits(bitsLeft);
                    }
                    return;
                }
                if ((edifactValue & 0x20) == 0) {
                    // values below 32 stand for 64 to 95
                    edifactValue |= 0x40;
                }
                result.append((char) edifactValue);
            }
        } while (bits.available() > 0);
    }

    /** Base 256 encodation: a length field, then that many bytes, all randomised by their position. */
    private static void decodeBase256Segment(BitSource bits, StringBuilder result, List<byte[]> byteSegments)
            throws PreallocatedException {
        // the position of the codeword, counted from one
        int codewordPosition = 1 + bits.getByteOffset();
        int d1 = unrandomize255State(bits.readBits(8), codewordPosition++);
        int count;
        if (d1 == 0) {
            // the rest of the symbol
            count = bits.available() / 8;
        } else if (d1 < 250) {
            count = d1;
        } else {
            count = 250 * (d1 - 249) + unrandomize255State(bits.readBits(8), codewordPosition++);
        }
        if (count < 0) {
            throw PreallocatedException.create();
        }

        byte[] bytes = new byte[count];
        for (int i = 0; i < count; i++) {
            if (bits.available() < 8) {
                throw PreallocatedException.create();
            }
            bytes[i] = (byte) unrandomize255State(bits.readBits(8), codewordPosition++);
        }
        byteSegments.add(bytes);
        result.append(new String(bytes, StandardCharsets.ISO_8859_1));
    }

    /** Undoes the 255-state randomising of the codeword at the position. */
    private static int unrandomize255State(int randomizedBase256Codeword, int base256CodewordPosition) {
        int pseudoRandomNumber = ((149 * base256CodewordPosition) % 255) + 1;
        int tempVariable = randomizedBase256Codeword - pseudoRandomNumber;
        return tempVariable >= 0 ? tempVariable : tempVariable + 256;
    }
}
