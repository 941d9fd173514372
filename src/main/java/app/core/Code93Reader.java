/*
 * Decodes one row of a Code 93 barcode from a BitRow. decodeRow calls findAsteriskPattern to
 * locate the start character. It then repeatedly measures six bar and space widths with
 * recordPattern, normalizes them with toPattern and maps them through patternToChar until the stop
 * asterisk appears. Next it verifies the two trailing check characters with checkChecksums, drops
 * them and expands the two-character escapes with decodeExtended. The counters array and the
 * result builder are instance fields that each call clears and overwrites.
 */
package app.core;

import java.util.Arrays;
import java.util.Map;

public final class Code93Reader extends OneDReader {

    public static final String ALPHABET_STRING;

    public static final char[] ALPHABET;

    /**
     * Parallel to ALPHABET: entry i is the nine-module bit pattern that patternToChar maps to
     * ALPHABET[i].
     */
    public static final int[] CHARACTER_ENCODINGS;
    public static final int ASTERISK_ENCODING;
    public final StringBuilder decodeRowResult;
    /**
     * Holds six run widths, alternating bar and space, which is the width of one Code 93
     * character.
     */
    public final int[] counters;

    static {
        // Builds ALPHABET_STRING by shifting each code point of a literal by an amount derived
        // from SeedState's seed and the character's position.
        short seed = (short) (SeedState.getSeed() ^ 0xffffaba5);
        int[] codePoints = new int["".length()];
        CodePointIterator iterator = new CodePointIterator("");
        int count = 0;
        while (iterator.hasNext()) {
            int codePoint = iterator.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            codePoints[count] = codec.toChar(seed + seed + count + codec.getOffset(codePoint));
            count++;
        }
        ALPHABET_STRING = new String(codePoints, 0, count);
        ALPHABET = TextDecoder.unmask("",
                (short) (SeedState.getSeed() ^ 0xffff9606), (short) (SeedState.getSeed() ^ 0xffffda1b)).toCharArray();
        CHARACTER_ENCODINGS = new int[]{};
        // Entry 47 is the pattern that findAsteriskPattern searches for as the start and stop
        // character.
        ASTERISK_ENCODING = CHARACTER_ENCODINGS[47];
    }

    public Code93Reader() {
        this.decodeRowResult = new StringBuilder(20);
        this.counters = new int[6];
    }

    @Override
    public DataPacket decodeRow(int rowNumber, BitRow row, Map<DecodeHintType, ?> hints) throws NotFoundException, PreallocatedException, ChecksumException {
        // start[0] is the first pixel of the start asterisk and start[1] the pixel just past it;
        // decoding resumes at the first bar after it.
        int[] start = findAsteriskPattern(row);
        int nextStart = row.nextSet(start[1]);
        int end = row.getSize();
        int[] counters = this.counters;
        // Cleared because findAsteriskPattern leaves its last window in this same shared array.
        Arrays.fill(counters, 0);
        StringBuilder result = this.decodeRowResult;
        result.setLength(0);
        while (true) {
            OneDReader.recordPattern(row, nextStart, counters);
            int pattern = toPattern(counters);
            // A negative value means some width rounded outside 1 to 4 modules, so these runs are
            // not a readable character.
            if (pattern < 0) {
                throw NotFoundException.create();
            } else {
                char decodedChar = patternToChar(pattern);
                result.append(decodedChar);
                int patternEnd = nextStart;
                for (int counter : counters) {
                    patternEnd += counter;
                }
                int nextSet = row.nextSet(patternEnd);
                // nextStart advances only for data characters, so once the stop asterisk is read
                // it still marks where that asterisk began.
                if (decodedChar != '*') {
                    nextStart = nextSet;
                } else {
                    result.deleteCharAt(result.length() - 1);
                    int patternWidth = 0;
                    for (int counter : counters) {
                        patternWidth += counter;
                    }
                    // A bar must follow the stop character; reaching the row end or a white pixel
                    // there rejects the row.
                    if (nextSet == end || !row.get(nextSet)) {
                        throw NotFoundException.create();
                    }
                    // The two check characters C and K must precede the stop.
                    if (result.length() < 2) {
                        throw NotFoundException.create();
                    }
                    checkChecksums(result);
                    result.setLength(result.length() - 2);
                    // The result points are the centre of the start pattern and the centre of the
                    // stop pattern, both on this row.
                    return new DataPacket(decodeExtended(result), null, new Point2[]{new Point2((start[1] + start[0]) / 2.0f, (float) rowNumber), new Point2(((float) patternWidth) / 2.0f + ((float) nextStart), (float) rowNumber)}, BarcodeFormat.CODE_93);
                }
            }
        }
    }

    /**
     * Slides a six-run window across the row, starting at the first bar, until its widths
     * normalize to ASTERISK_ENCODING. Returns the window's start pixel and the pixel just past it,
     * or throws NotFoundException if the row ends first.
     */
    private int[] findAsteriskPattern(BitRow row) throws NotFoundException {
        int size = row.getSize();
        int next = row.nextSet(0);
        Arrays.fill(this.counters, 0);
        int[] counters = this.counters;
        int length = counters.length;
        int patternStart = next;
        int counterPosition = 0;
        boolean isWhite = false;
        while (next < size) {
            // A pixel of the current run's colour (bar while isWhite is false) lengthens that run;
            // a colour change starts the next run.
            if (row.get(next) != isWhite) {
                counters[counterPosition] = counters[counterPosition] + 1;
            } else {
                if (counterPosition == length - 1) {
                    if (toPattern(counters) == ASTERISK_ENCODING) {
                        return new int[]{patternStart, next};
                    }
                    // The window is full but is not the asterisk, so drop the oldest bar and space
                    // and move patternStart past them. The other four runs shift down and the new
                    // run fills slot 4.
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
            next++;
        }
        throw NotFoundException.create();
    }

    /**
     * Scales each width to modules of a nine-module character; bars add that many 1 bits and
     * spaces that many 0 bits. For example, widths {2,2,2,4,2,6} sum to 18, scale to {1,1,1,2,1,3}
     * and give binary 101001000, which is 328.
     */
    public static int toPattern(int[] counters) {
        int sum = 0;
        for (int counter : counters) {
            sum += counter;
        }
        int pattern = 0;
        for (int i = 0; i < counters.length; i++) {
            // If the sum is 0 the division gives NaN, Math.round returns 0, and the method returns
            // -1.
            int round = Math.round((((float) counters[i]) * 9.0f) / ((float) sum));
            if (round <= 0 || round > 4) {
                return -1;
            }
            if ((i & 1) == 0) {
                for (int j = 0; j < round; j++) {
                    pattern = (pattern << 1) | 1;
                }
            } else {
                pattern <<= round;
            }
        }
        return pattern;
    }

    /**
     * Linear search of CHARACTER_ENCODINGS; the matching index selects the character from
     * ALPHABET, and an unknown pattern throws NotFoundException.
     */
    public static char patternToChar(int pattern) throws NotFoundException {
        int i = 0;
        while (true) {
            if (i >= CHARACTER_ENCODINGS.length) {
                throw NotFoundException.create();
            } else if (CHARACTER_ENCODINGS[i] == pattern) {
                return ALPHABET[i];
            } else {
                i++;
            }
        }
    }

    /**
     * Expands escapes in which each of 'a' to 'd' consumes the next character; any other character
     * is copied unchanged. A shift in last position, or a partner outside its range, throws
     * ChecksumException.
     */
    public static String decodeExtended(CharSequence encoded) throws ChecksumException {
        int length = encoded.length();
        StringBuilder decoded = new StringBuilder(length);
        int i = 0;
        while (i < length) {
            char charAt = encoded.charAt(i);
            if (charAt < 'a' || charAt > 'd') {
                decoded.append(charAt);
            } else {
                if (i >= length - 1) {
                    throw ChecksumException.create();
                }
                int i2 = i + 1;
                char charAt2 = encoded.charAt(i2);
                switch (charAt) {
                    case 'a':
                        if (charAt2 < 'A' || charAt2 > 'Z') {
                            throw ChecksumException.create();
                        }
                        // 'a' with A to Z gives control codes 1 to 26, since 'A' minus '@' is 1.
                        decoded.append((char) (charAt2 - '@'));
                        break;
                    case 'b':
                        // 'b' covers five ranges: A to E map to 27 to 31, F to J to ';' through
                        // '?', K to O to '[' through '_', P to S to '{' through '~', and T to Z
                        // all to 127. For example, 'F' (70) minus 11 is 59, ';'.
                        if (charAt2 < 'A' || charAt2 > 'E') {
                            if (charAt2 < 'F' || charAt2 > 'J') {
                                if (charAt2 < 'K' || charAt2 > 'O') {
                                    if (charAt2 < 'P' || charAt2 > 'S') {
                                        if (charAt2 >= 'T' && charAt2 <= 'Z') {
                                            decoded.append((char) 127);
                                            break;
                                        } else {
                                            throw ChecksumException.create();
                                        }
                                    } else {
                                        decoded.append((char) (charAt2 + 43));
                                        break;
                                    }
                                } else {
                                    decoded.append((char) (charAt2 + 16));
                                    break;
                                }
                            } else {
                                decoded.append((char) (charAt2 - 11));
                                break;
                            }
                        } else {
                            decoded.append((char) (charAt2 - '&'));
                            break;
                        }
                    case 'c':
                        if (charAt2 < 'A' || charAt2 > 'O') {
                            if (charAt2 == 'Z') {
                                decoded.append(':');
                                break;
                            } else {
                                throw ChecksumException.create();
                            }
                        } else {
                            // 'c' with A to O gives '!' through '/' (for example, 'A' 65 minus 32
                            // is 33); 'c' with 'Z' gives ':'.
                            decoded.append((char) (charAt2 - ' '));
                            break;
                        }
                    case 'd':
                        if (charAt2 < 'A' || charAt2 > 'Z') {
                            throw ChecksumException.create();
                        }
                        // 'd' with A to Z gives the lowercase letter, 32 code points higher.
                        decoded.append((char) (charAt2 + ' '));
                        break;
                }
                // Skips the consumed partner; the i++ below then moves past it.
                i = i2;
            }
            i++;
        }
        return decoded.toString();
    }

    /**
     * C is checked first, with weights cycling up to 20. K is checked second, with weights up to
     * 15, and its sum includes C because it reads every character before the last.
     */
    public static void checkChecksums(CharSequence encoded) throws PreallocatedException {
        int length = encoded.length();
        checkOneChecksum(encoded, length - 2, 20);
        checkOneChecksum(encoded, length - 1, 15);
    }

    public static void checkOneChecksum(CharSequence encoded, int checkPosition, int weight) throws PreallocatedException {
        int highestPower = 1;
        int totalWeight = 0;
        // Walks backwards from the character before the check position, weighting the nearest
        // character 1, the next 2 and so on, and wrapping to 1 after the maximum. With weight 15,
        // the 16th character back gets weight 1 again.
        for (int i = checkPosition - 1; i >= 0; i--) {
            totalWeight += LabelDecoder.decode("",
                    (short) (MaskProvider.getSeed() ^ 0xffff9c6f)).indexOf(encoded.charAt(i)) * highestPower;
            highestPower++;
            if (highestPower > weight) {
                highestPower = 1;
            }
        }
        // The weighted sum modulo 47 selects the expected check character from ALPHABET.
        if (encoded.charAt(checkPosition) != ALPHABET[totalWeight % 47]) {
            throw PreallocatedException.create();
        }
    }
}
