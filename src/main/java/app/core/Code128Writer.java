/*
 * Turns a string into the bar and space modules of a Code 128 symbol. encodeWithHints accepts only
 * the CODE_128 format and hands it to the base writer. encodeBits checks the input, then walks it
 * left to right. At each position chooseCodeSet, using classifyAt to look ahead, picks a code set.
 * When the set changes it emits a start or switch symbol, otherwise a data symbol. Finally it
 * appends a weighted checksum and the stop symbol and expands every pattern into one boolean
 * array.
 */
package app.core;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;

public final class Code128Writer extends BarcodeWriter {
    /**
     * Input characters U+00F1 to U+00F4 represent the four function codes, and encodeBits lets
     * them past its ASCII-only check.
     */
    public static final char FNC1 = '\u00f1';
    public static final char FNC2 = '\u00f2';
    public static final char FNC3 = '\u00f3';
    public static final char FNC4 = '\u00f4';
    public static final int START_A = 103;
    public static final int START_B = 104;
    public static final int START_C = 105;
    /**
     * Each set id is also the symbol value that switches into that set mid-stream, because a
     * change after the start emits patternIndex = newCodeSet.
     */
    public static final int CODE_A_SET = 101;
    public static final int CODE_B_SET = 100;
    /**
     * FNC4 is symbol 101 while in set A and 100 in the other sets, which is why it shares its
     * value with CODE_A_SET.
     */
    public static final int FNC4_A_CODE = 101;
    public static final int CODE_C = 99;
    public static final int FNC1_CODE = 102;
    public static final int FNC2_CODE = 97;
    public static final int FNC3_CODE = 96;
    public static final int FNC4_CODE = 100;
    public static final int STOP = 106;

    @Override
    public BinaryBitmapSource encodeWithHints(String contents,
                                              BarcodeFormat format,
                                              int width, int height,
                                              Map<EncodeHint, ?> hints) throws ValidationException {
        // Any other format is rejected with an IllegalArgumentException whose message ends with
        // the format.
        if (format == BarcodeFormat.CODE_128) {
            return super.encodeWithHints(contents, format, width, height, hints);
        } else {
            short key = (short) (KeyProviderB.nextInt() ^ 0xffffd7d6);
            int[] codePoints = new int["".length()];
            CodePointReader reader = new CodePointReader("");
            int count = 0;
            // Decodes the error message for an unsupported format
            while (reader.hasNext()) {
                int codePoint = reader.next();
                CharMapper mapper = CharMapper.forCodePoint(codePoint);
                int offset = mapper.toOffset(codePoint);
                short[] keys = KeyTable.KEYS;
                codePoints[count] = mapper.fromOffset(offset - (keys[count % keys.length] ^ key + count));
                count++;
            }
            throw new IllegalArgumentException(new String(codePoints, 0, count) + format);
        }
    }

    @Override
    public boolean[] encodeBits(String contents) {
        int length = contents.length();
        // Input must hold 1 to 80 characters; any other length throws with the length appended to
        // the message.
        if (length <= 0 || length > 80) {
            throw new IllegalArgumentException(Utils2.decodeSum("",
                    (short) (KeyProviderI.nextInt() ^ 0xffff9f16),
                    (short) (KeyProviderI.nextInt() ^ 0xffff96c9)) + length);
        }
        for (int i = 0; i < length; i++) {
            char c = contents.charAt(i);
            switch (c) {
                case FNC1:
                case FNC2:
                case FNC3:
                case FNC4:
                    break;
                default:
                    // Characters above 127 are rejected unless they are one of the four function
                    // characters.
                    if (c > 127) {
                        throw new IllegalArgumentException(PresenterKeys.decodeStringWithOffset("",
                                (short) (SeedState.getSeed() ^ 0xffff92ff),
                                (short) (SeedState.getSeed() ^ 0xffffc95b)) + c);
                    }
            }
        }
        Collection<int[]> patterns = new ArrayList<>();
        int checkSum = 0;
        int checkWeight = 1;
        // A codeSet of 0 means no set is chosen yet, and chooseCodeSet never returns 0, so the
        // first pass always emits a start symbol.
        int codeSet = 0;
        int position = 0;
        while (position < length) {
            // When the chosen set differs from the current one, this pass emits only a start or
            // switch symbol and leaves position unchanged, so the next pass encodes the same
            // character in the new set.
            int newCodeSet = chooseCodeSet(contents, position, codeSet);
            int patternIndex;
            if (newCodeSet == codeSet) {
                switch (contents.charAt(position)) {
                    case FNC1:
                        patternIndex = FNC1_CODE;
                        break;
                    case FNC2:
                        patternIndex = FNC2_CODE;
                        break;
                    case FNC3:
                        patternIndex = FNC3_CODE;
                        break;
                    case FNC4:
                        patternIndex = codeSet == CODE_A_SET ? FNC4_A_CODE : FNC4_CODE;
                        break;
                    default:
                        if (codeSet == CODE_B_SET) {
                            patternIndex = contents.charAt(position) - 32;
                        } else if (codeSet == CODE_A_SET) {
                            // In set A, control characters map after the printable ones: a
                            // carriage return (13) gives 13 - 32 = -19, plus 96 = 77.
                            patternIndex = contents.charAt(position) - 32;
                            if (patternIndex < 0) {
                                patternIndex += 96;
                            }
                        } else {
                            // Set C packs two digits into one symbol, hence the extra position
                            // step; chooseCodeSet keeps set C for a non-function character only
                            // when classifyAt finds two digits there.
                            patternIndex = Integer.parseInt(contents.substring(position, position + 2));
                            position++;
                        }
                }
                position++;
            } else {
                if (codeSet == 0) {
                    switch (newCodeSet) {
                        case CODE_A_SET:
                            patternIndex = START_A;
                            break;
                        case CODE_B_SET:
                            patternIndex = START_B;
                            break;
                        default:
                            patternIndex = START_C;
                            break;
                    }
                } else {
                    patternIndex = newCodeSet;
                }
                codeSet = newCodeSet;
            }
            patterns.add(Code128Patterns.PATTERNS[patternIndex]);
            checkSum += patternIndex * checkWeight;
            // The start symbol and the first data symbol both get weight 1, because position is
            // still 0 after the start; each later symbol raises the weight by one. For "12": 105*1
            // + 12*1 = 117, and 117 % 103 = 14 is the check symbol.
            if (position != 0) {
                checkWeight++;
            }
        }
        checkSum %= 103;
        patterns.add(Code128Patterns.PATTERNS[checkSum]);
        patterns.add(Code128Patterns.PATTERNS[STOP]);
        // The module count is summed first so the result array is sized exactly before any pattern
        // is written.
        int codeWidth = 0;
        for (int[] pattern : patterns) {
            for (int width : pattern) {
                codeWidth += width;
            }
        }
        boolean[] result = new boolean[codeWidth];
        int pos = 0;
        for (int[] pattern : patterns) {
            // pos advances by what fillRuns returns, so each pattern is placed right after the
            // previous one.
            pos += BarcodeWriter.fillRuns(result, pos, pattern, true);
        }
        return result;
    }

    /**
     * FNC_1 means the function-1 character, TWO_DIGITS or ONE_DIGIT means a digit whose next
     * character is or is not also a digit, and UNCODABLE covers any other character or a start
     * past the end.
     */
    public static CharClass classifyAt(CharSequence sequence, int start) {
        int length = sequence.length();
        if (start >= length) {
            return CharClass.UNCODABLE;
        }
        char c = sequence.charAt(start);
        int i;
        if (c == FNC1) {
            return CharClass.FNC_1;
        } else if (c >= '0' && c <= '9') {
            i = start + 1;
            if (i >= length) {
                return CharClass.ONE_DIGIT;
            }
            c = sequence.charAt(i);
            return (c < '0' || c > '9') ? CharClass.ONE_DIGIT : CharClass.TWO_DIGITS;
        } else {
            return CharClass.UNCODABLE;
        }
    }

    /**
     * predCode is the current set, 0 before any. A lone digit or other non-digit goes to B, except
     * control characters, or characters below '`' while already in A, which go to A. Digit pairs
     * and FNC1 stay in C once there.
     */
    public static int chooseCodeSet(CharSequence sequence, int start, int predCode) {
        CharClass charClass0 = classifyAt(sequence, start);
        if (charClass0 == CharClass.ONE_DIGIT) {
            return CODE_B_SET;
        } else if (charClass0 == CharClass.UNCODABLE) {
            if (start < sequence.length()) {
                char c = sequence.charAt(start);
                if (c < ' ' || (predCode == CODE_A_SET && c < '`')) {
                    return CODE_A_SET;
                }
            }
            return CODE_B_SET;
        } else if (predCode == CODE_C) {
            return CODE_C;
        } else if (predCode == CODE_B_SET) {
            // From B, the function-1 character stays in B. A digit pair moves to C only when
            // look-ahead finds at least four digits, or a pair then FNC1 then another pair.
            if (charClass0 == CharClass.FNC_1) {
                return CODE_B_SET;
            } else {
                CharClass charClass1 = classifyAt(sequence, start + 2);
                if (charClass1 == CharClass.UNCODABLE || charClass1 == CharClass.ONE_DIGIT) {
                    return CODE_B_SET;
                } else if (charClass1 == CharClass.FNC_1) {
                    CharClass charClass2 = classifyAt(sequence, start + 3);
                    return (charClass2 == CharClass.TWO_DIGITS) ? CODE_C : CODE_B_SET;
                } else {
                    // This loop steps over further digit pairs, and an odd trailing digit keeps B:
                    // from B, "12345" stays in B while "1234" switches to C.
                    int i = start + 4;
                    while (true) {
                        CharClass charClass3 = classifyAt(sequence, i);
                        if (charClass3 == CharClass.TWO_DIGITS) {
                            i += 2;
                        } else if (charClass3 == CharClass.ONE_DIGIT) {
                            return CODE_B_SET;
                        } else {
                            return CODE_C;
                        }
                    }
                }
            }
        } else if (charClass0 == CharClass.FNC_1) {
            // From A or before any set, FNC1 leads to C only when a digit pair follows it.
            charClass0 = classifyAt(sequence, start + 1);
            if (charClass0 == CharClass.TWO_DIGITS) {
                return CODE_C;
            } else {
                return CODE_B_SET;
            }
        } else if (charClass0 == CharClass.TWO_DIGITS) {
            // Outside B and C, a digit pair switches straight to C.
            return CODE_C;
        } else {
            return CODE_B_SET;
        }
    }
}
