/*
 * Guesses the character set of a byte array. A static initializer records the platform default
 * charset name and whether it matches one of two names. decode first honours a charset given in
 * the hints map. Otherwise it scans the bytes once, tracking in parallel whether they can be
 * UTF-8, single-byte text without bytes 0x80 to 0x9F, or a double-byte encoding, while counting
 * evidence for each. It then returns a result by a fixed priority with tie-break rules, falling
 * back to the default charset name.
 */
package app.core;

import java.nio.charset.Charset;
import java.util.Map;

public final class TextDecoder2 {
    public static final String emptyA;
    public static final String emptyB;
    public static final String emptyC;
    public static final String emptyD;
    public static final String emptyE;
    /**
     * Computed once at class load; when true, decode accepts the double-byte guess without needing
     * runs of three.
     */
    public static final boolean defaultCharsetSupported;

    public static final String defaultCharsetName;

    static {
        short key = (short) (KeyProviderI.key() ^ 0xffffff05);
        int[] codePoints = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int count = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            CharMapper mapper = CharMapper.forCodePoint(codePoint);
            codePoints[count] = mapper.fromValue(mapper.toValue(codePoint) - (key + count));
            count++;
        }
        emptyE = new String(codePoints, 0, count);
        emptyA = AppUtils.decodeString("", (short) (RandomSource.nextInt2() ^ 0x759));
        emptyB = CipherReflectionUtil.decodeStringWithKey("", (short) (SecureRandomSource2.getFallbackInt() ^ 0x3b92), (short) (SecureRandomSource2.getFallbackInt() ^ 0x46bd));
        emptyC = TextTools.decodeString("", (short) (KeySource.key() ^ 0xffffa12b), (short) (KeySource.key() ^ 0xffffcd6d));
        emptyD = ReflectionUtil.decodeString("", (short) (KeyProviderI.key() ^ 0xffffa3b1));
        defaultCharsetName = Charset.defaultCharset().name();

        // the default charset is accepted if it matches one of two names
        short offset = (short) (KeySource.key() ^ 0xffff9a3f);
        short shift = (short) (KeySource.key() ^ 0xffffa3c4);
        int[] firstName = new int["".length()];
        CodePointReader firstReader = new CodePointReader("");
        int firstCount = 0;
        while (firstReader.hasNext()) {
            int codePoint = firstReader.next();
            CharMapper mapper = CharMapper.forCodePoint(codePoint);
            firstName[firstCount] = mapper.fromValue(mapper.toValue(codePoint) - (offset + firstCount) - shift);
            firstCount++;
        }
        boolean matches;
        // The second name is built and compared, ignoring case, only when the first does not
        // match.
        if (!new String(firstName, 0, firstCount).equalsIgnoreCase(defaultCharsetName)) {
            short secondKey = (short) (SecureRandomSource2.getFallbackInt() ^ 0x79a4);
            int[] secondName = new int["".length()];
            CodePointReader secondReader = new CodePointReader("");
            int secondCount = 0;
            while (secondReader.hasNext()) {
                int codePoint = secondReader.next();
                CharMapper mapper = CharMapper.forCodePoint(codePoint);
                secondName[secondCount] = mapper.fromValue(mapper.toValue(codePoint) - (secondKey + secondKey + secondKey + secondCount));
                secondCount++;
            }
            matches = new String(secondName, 0, secondCount).equalsIgnoreCase(defaultCharsetName);
        } else {
            matches = true;
        }
        defaultCharsetSupported = matches;
    }

    public static String decode(byte[] dataA, Map<DecodeHintType, ?> hashtableA) {
        // A charset hint short-circuits the scan and is returned as its toString, whatever type
        // the value has.
        if (hashtableA != null && hashtableA.containsKey(DecodeHintType.CHARACTER_SET)) {
            return hashtableA.get(DecodeHintType.CHARACTER_SET).toString();
        }
        int Length = dataA.length;
        boolean latinA = true;
        boolean utf8A = true;
        // True only for more than three bytes starting EF BB BF, the UTF-8 byte order mark; a
        // buffer holding just the mark does not count.
        boolean masterA = dataA.length > 3 && dataA[0] == -17 && dataA[1] == -69 && dataA[2] == -65;
        boolean jdsA = true;
        int latin2chars = 0;
        int rightSideIntlCount = 0;
        int nDoubleBytesThisRun = 0;
        int needHexLen = 0;
        int utf2 = 0;
        int utf3 = 0;
        int utf4 = 0;
        int singleByteSShiftJISCount = 0;
        int sjisKatakanaChars = 0;
        int currentKatakanaRun = 0;
        int currentDoubleByteRun = 0;
        // The scan stops early once all three candidates are ruled out; for empty input it does
        // not run, so every flag stays true.
        for (int baselineGoodSJISrows = 0; baselineGoodSJISrows < Length && (latinA || jdsA || utf8A); baselineGoodSJISrows++) {
            int d3 = dataA[baselineGoodSJISrows] & 255;
            if (utf8A) {
                // needHexLen counts continuation bytes still owed; while it is positive, any byte
                // with the top bit set is taken as one, and a byte below 0x80 rules UTF-8 out.
                if (needHexLen > 0) {
                    if ((d3 & 128) != 0) {
                        needHexLen--;
                    } else {
                        utf8A = false;
                    }
                } else if ((d3 & 128) != 0) {
                    // Lead bytes 110xxxxx, 1110xxxx and 11110xxx owe one, two or three
                    // continuation bytes and bump utf2, utf3 or utf4. A byte 11111xxx, or 10xxxxxx
                    // with nothing owed, rules UTF-8 out.
                    if ((d3 & 64) != 0) {
                        needHexLen++;
                        if ((d3 & 32) == 0) {
                            utf2++;
                        } else {
                            needHexLen++;
                            if ((d3 & 16) == 0) {
                                utf3++;
                            } else {
                                needHexLen++;
                                if ((d3 & 8) == 0) {
                                    utf4++;
                                } else {
                                    utf8A = false;
                                }
                            }
                        }
                    } else {
                        utf8A = false;
                    }
                }
            }
            if (latinA) {
                // Bytes 0x80 to 0x9F rule out the single-byte candidate; 0xA0 to 0xBF, 0xD7 and
                // 0xF7 are allowed but counted in latin2chars, which later weighs against it.
                if (d3 > 127 && d3 < 160) {
                    latinA = false;
                } else if (d3 > 159 && (d3 < 192 || d3 == 215 || d3 == 247)) {
                    latin2chars++;
                }
            }
            if (jdsA) {
                // After a lead byte, the next byte must lie in 0x40 to 0xFC and must not be 0x7F.
                if (nDoubleBytesThisRun > 0) {
                    if (d3 < 64 || d3 == 127 || d3 > 252) {
                        jdsA = false;
                    } else {
                        nDoubleBytesThisRun--;
                    }
                } else if (d3 == 128 || d3 == 160 || d3 > 239) {
                    jdsA = false;
                } else if (d3 <= 160 || d3 >= 224) {
                    // Bytes 0x81 to 0x9F and 0xE0 to 0xEF start a two-byte character and extend
                    // the current double-byte run, whose longest length is kept in
                    // rightSideIntlCount; ASCII bytes end that run.
                    if (d3 > 127) {
                        nDoubleBytesThisRun++;
                        currentDoubleByteRun++;
                        if (currentDoubleByteRun > rightSideIntlCount) {
                            rightSideIntlCount = currentDoubleByteRun;
                        }
                    } else {
                        currentDoubleByteRun = 0;
                    }
                    currentKatakanaRun = 0;
                } else {
                    // Bytes 0xA1 to 0xDF are single-byte characters: sjisKatakanaChars counts
                    // them, and singleByteSShiftJISCount keeps the longest consecutive run.
                    sjisKatakanaChars++;
                    currentKatakanaRun++;
                    if (currentKatakanaRun > singleByteSShiftJISCount) {
                        singleByteSShiftJISCount = currentKatakanaRun;
                    }
                    currentDoubleByteRun = 0;
                }
            }

        }
        // Input that ends while continuation or trail bytes are still owed rules out the matching
        // candidate.
        if (utf8A && needHexLen > 0) {
            utf8A = false;
        }
        if (jdsA && nDoubleBytesThisRun > 0) {
            jdsA = false;
        }
        short utf8Key = (short) (CharsetKeys.key() ^ 0x7682);
        int[] utf8Chars = new int["".length()];
        CodePointReader utf8Reader = new CodePointReader("");
        int utf8Count = 0;
        while (utf8Reader.hasNext()) {
            int codePoint = utf8Reader.next();
            CharMapper mapper = CharMapper.forCodePoint(codePoint);
            int value = mapper.toValue(codePoint);
            short[] table = KeyTable.values;
            utf8Chars[utf8Count] = mapper.fromValue(value - (table[utf8Count % table.length] ^ utf8Key + utf8Count));
            utf8Count++;
        }
        String utf8Result = new String(utf8Chars, 0, utf8Count);
        // UTF-8 wins first, but only with a byte order mark or at least one multi-byte sequence,
        // so pure ASCII falls through.
        if (utf8A && (masterA || utf2 + utf3 + utf4 > 0)) {
            return utf8Result;
        }
        short jdsOffset = (short) (CharsetKeys.key() ^ 0x49d9);
        short jdsShift = (short) (CharsetKeys.key() ^ 0x2d44);
        int[] jdsChars = new int["".length()];
        CodePointReader jdsReader = new CodePointReader("");
        int jdsCount = 0;
        while (jdsReader.hasNext()) {
            int codePoint = jdsReader.next();
            CharMapper mapper = CharMapper.forCodePoint(codePoint);
            jdsChars[jdsCount] = mapper.fromValue(mapper.toValue(codePoint) - (jdsOffset + jdsCount) + jdsShift);
            jdsCount++;
        }
        String jdsResult = new String(jdsChars, 0, jdsCount);
        // The double-byte guess wins next if the default charset matched, or if a run of three or
        // more single-byte or double-byte characters was seen.
        if (jdsA && (defaultCharsetSupported || singleByteSShiftJISCount >= 3 || rightSideIntlCount >= 3)) {
            return jdsResult;
        }
        short latinOffset = (short) (KeyProviderB.key() ^ 0xffff8dc5);
        short latinShift = (short) (KeyProviderB.key() ^ 0xffffab5a);
        int[] latinChars = new int["".length()];
        CodePointReader latinReader = new CodePointReader("");
        int latinCount = 0;
        while (latinReader.hasNext()) {
            int codePoint = latinReader.next();
            CharMapper mapper = CharMapper.forCodePoint(codePoint);
            latinChars[latinCount] = mapper.fromValue(latinOffset + latinCount + mapper.toValue(codePoint) + latinShift);
            latinCount++;
        }
        String latinResult = new String(latinChars, 0, latinCount);
        if (latinA && jdsA) {
            // When both single-byte and double-byte readings are valid, exactly two single-byte
            // characters forming one run picks double-byte. Otherwise double-byte wins when
            // latin2chars is at least a tenth of the length. Example: 20 bytes with 2 counted
            // bytes gives 20 >= 20, so double-byte; empty input gives 0 >= 0, also double-byte.
            return singleByteSShiftJISCount != 2 || sjisKatakanaChars != 2 ? (latin2chars * 10 >= Length ? jdsResult : latinResult) : jdsResult;
        }
        if (latinA) {
            return latinResult;
        }
        if (jdsA) {
            return jdsResult;
        }
        if (utf8A) {
            return utf8Result;
        }
        // Reached only when every candidate was ruled out, so the platform default charset name is
        // returned.
        return defaultCharsetName;
    }
}
