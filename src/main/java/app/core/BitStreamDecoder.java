/*
 * Turns the data codewords of a QR symbol into text. decode reads a 4-bit mode indicator at a time
 * from a BitSource and hands each segment to the matching decoder until it meets a terminator or
 * fewer than four bits remain. All segment decoders append to one shared StringBuilder, and ECI
 * charset and FNC1 state set by earlier segments carry into later BYTE and ALPHANUMERIC segments.
 * Raw BYTE segments and any structured-append sequence and parity values are packed into the
 * returned EncodedData. The other decode overload passes Data Matrix codewords to a separate
 * decoder.
 */
package app.core;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

/**
 * <p>QR Code bit stream parser.
 * QR code 位流解码器
 */
public final class BitStreamDecoder {

    /**
     * 汉字模式下需要解码的子集标识
     */
    public static final int HANZI_SUBSET = 1;

    /**
     * 字母数字编码字符匹配表
     */
    public static final char[] ALPHANUMERIC_TABLE;

    static {
        // Alphanumeric and numeric decoding both turn values into characters by indexing this
        // table through toAlphanumericChar. The table is built once, when the class loads, using a
        // key derived from SecureRandomSource2.
        ALPHANUMERIC_TABLE = ReflectionUtil.decodeString("", (short) (SecureRandomSource2.getFallbackInt() ^ 23234)).toCharArray();
    }


    /**
     * Decodes the data codewords of a Data Matrix symbol.
     */
    public static EncodedData decode(byte[] dataCodewords) throws PreallocatedException {
        // Only the codewords are passed here, with no version or error-correction level, unlike
        // the QR overload below.
        return DataMatrixBitStreamDecoder.decode(dataCodewords);
    }

    /**
     * 解码位流
     */
    public static EncodedData decode(byte[] proxyData,
                                     QrVersion version,
                                     ErrorCorrectionLevel correctionLevel,
                                     Map<DecodeHintType, ?> hints)
            throws FormatException {
        // BitSource keeps the read position, so each segment decoder called below continues from
        // where the previous one stopped.
        BitSource bits = new BitSource(proxyData);
        StringBuilder result = new StringBuilder(50);
        List<byte[]> byteSegments = new ArrayList<>(1);
        // Both stay -1 unless a structured-append header is read, and they go into the result as
        // they are.
        int symbolSequence = -1;
        int parityData = -1;

        // Any IllegalArgumentException thrown while parsing is reported as a FormatException, so
        // callers see only one failure type.
        try {
            // 是否启用 FNC1 标记
            boolean fc1InEffect = false;

            // 当前 ECI 字符集，未指定时为 null
            CharacterSetEci currentCharacterSetEci = null;

            // 迭代解析
            SegmentMode mode;
            // Each pass consumes one segment: a mode indicator followed by that mode's payload.
            do {
                //判断bits流中的数据能否足够提供四位模式头部的的数据（至少四位）
                if (bits.available() < 4) {
                    //如果bits流中的可用空间不足4位，视为终结符
                    mode = SegmentMode.TERMINATOR;
                } else {
                    //如果bits流中的可用空间足够获取四位，那么获取四位转换为Mode对象；
                    mode = SegmentMode.forBits(bits.readBits(4));
                }
                switch (mode) {
                    //如果获取到的Mode对象是SegmentMode.TERMINATOR（终结符），
                    case TERMINATOR:
                        // Breaking here lets the while condition end the loop, so any padding bits
                        // after a terminator are never read.
                        break;
                    case FNC1_FIRST_POSITION:
                    case FNC1_SECOND_POSITION:
                        // This only sets a flag; later alphanumeric segments read it to translate
                        // percent signs.
                        fc1InEffect = true;
                        break;
                    case STRUCTURED_APPEND:
                        //还需要16个bit
                        if (bits.available() < 16) {
                            throw FormatException.getFormatInstance();
                        }
                        //8bit
                        symbolSequence = bits.readBits(8);
                        //8bit
                        parityData = bits.readBits(8);
                        break;
                    case ECI:
                        // Count doesn't apply to ECI
                        //解析ECI
                        int value = parseEci(bits);
                        // The charset stays in effect for every later BYTE segment until another
                        // ECI replaces it; an ECI value with no known charset aborts decoding.
                        currentCharacterSetEci = CharacterSetEci.getCharacterSetECIByValue(value);
                        if (currentCharacterSetEci == null) {
                            throw FormatException.getFormatInstance();
                        }
                        break;
                    case KANJI:
                        //解析KANJI
                    case BYTE:
                        //解析BYTE
                    case ALPHANUMERIC:
                        //解析Alpha
                    case NUMERIC:
                        //解析NUMERIC
                        //解析字符数
                        int count = bits.readBits(mode.getCharacterCountBits(version));
                        // The count was read with a width that depends on both the mode and the
                        // symbol version, so the same field takes more bits in larger symbols.
                        if (mode == SegmentMode.NUMERIC) {
                            decodeNumeric(bits, result, count);
                        } else if (mode == SegmentMode.ALPHANUMERIC) {
                            decodeAlphanumeric(bits, result, count, fc1InEffect);
                        } else if (mode == SegmentMode.BYTE) {
                            decodeByte(bits, result, count, currentCharacterSetEci, byteSegments, hints);
                        } else {
                            decodeKanji(bits, result, count);
                        }
                        break;
                    case HANZI:
                        //解析Hanzi
                        // Chinese mode contains a sub set indicator right after mode indicator
                        //模式指示符后紧跟4位子集指示符，然后是字符数
                        int subset = bits.readBits(4);
                        // The 4-bit subset indicator comes before the count, and only subset 1 is
                        // decoded here.
                        int countHanzi = bits.readBits(mode.getCharacterCountBits(version));
                        if (subset == 1) {
                            decodeHanzi(bits, result, countHanzi);
                        }
                        break;
                    default:
                        // Any other mode value is rejected as a format error.
                        throw FormatException.getFormatInstance();
                }
                //直到解析出终止符跳出循环
            } while (mode != SegmentMode.TERMINATOR);
        } catch (IllegalArgumentException iae) {
            //The bits contains not any valid mode
            throw FormatException.getFormatInstance();
        }

        // An empty byteSegments list and a missing correction level are both passed as null, so
        // callers must check for null.
        return new EncodedData(proxyData,
                result.toString(),
                byteSegments.isEmpty() ? null : byteSegments,
                correctionLevel == null ? null : correctionLevel.toString(),
                symbolSequence,
                parityData);
    }

    /**
     * 解码汉字
     * @param bits      位数据
     * @param result    结果
     * @param purported 字符数
     * @throws FormatException
     */
    public static void decodeHanzi(BitSource bits, StringBuilder result, int purported)
            throws FormatException {

        // Every character is length-checked up front at 13 bits each (for example, 4 characters
        // need 52 bits), so the loop below never reads past the end.
        if (purported * 13 > bits.available()) {
            throw FormatException.getFormatInstance();
        }

        byte[] buffer = new byte[2 * purported];
        int offset = 0;
        while (purported > 0) {
            // Each 13 bits encodes a 2-byte character
            int twoBytes = bits.readBits(13);
            int assembledTwoBytes;

            // Unpack bits
            assembledTwoBytes = ((twoBytes / 0x060) << 8) | (twoBytes % 0x060);
            // Values below 0x03BF are offset by 0xA1A1 and the rest by 0xA6A1. Continuing the
            // example, 0x0104 + 0xA1A1 = 0xA2A5, stored as bytes 0xA2 and 0xA5.
            if (assembledTwoBytes < 0x003BF) {
                assembledTwoBytes += 0x0A1A1;
            } else {
                assembledTwoBytes += 0x0A6A1;
            }

            buffer[offset] = (byte) ((assembledTwoBytes >> 8) & 0xFF);
            buffer[offset + 1] = (byte) (assembledTwoBytes & 0xFF);
            offset += 2;
            purported--;
        }

        try {
            // The byte pairs become text through a charset whose name is computed here from two
            // keys; an unsupported name surfaces as a FormatException.
            String convertedTryBlock = TextTools.decodePair("", (short) (RandomSource.nextInt2() ^ 28987), (short) (RandomSource.nextInt2() ^ 10063));
            result.append(new String(buffer, convertedTryBlock));
        } catch (UnsupportedEncodingException e) {
            throw FormatException.getFormatInstance();
        }
    }

    /**
     * 解码Kanji
     * @param bits
     * @param result
     * @param count
     * @throws FormatException
     */
    public static void decodeKanji(BitSource bits, StringBuilder result, int count) throws FormatException {

        // This is the same up-front check as in decodeHanzi: all count characters of 13 bits each
        // must be available.
        if (count * 13 > bits.available()) {
            throw FormatException.getFormatInstance();
        }

        byte[] buffer = new byte[2 * count];
        int offset = 0;
        while (count > 0) {
            // Each 13 bits encodes a 2-byte character
            int twoBytes = bits.readBits(13);
            int assembledTwoBytes;

            // Here the split is by 192: for example, 200 gives 1 and 8, which is 0x0108.
            assembledTwoBytes = ((twoBytes / 0x0C0) << 8) | (twoBytes % 0x0C0);
            // Values below 0x1F00 are offset by 0x8140 and the rest by 0xC140; 0x0108 + 0x8140 =
            // 0x8248, giving bytes 0x82 and 0x48.
            if (assembledTwoBytes < 0x01F00) {
                assembledTwoBytes += 0x08140;
            } else {
                assembledTwoBytes += 0x0C140;
            }

            // Each byte cast keeps only the low 8 bits of its half.
            buffer[offset] = (byte) (assembledTwoBytes >> 8);
            buffer[offset + 1] = (byte) assembledTwoBytes;
            offset += 2;
            count--;
        }

        try {
            // The charset name is computed from a key; if the platform does not support it, the
            // result is a FormatException.
            result.append(new String(buffer, Utils2.decodeTriple("", (short) (RandomSource.nextInt2() ^ 21716))));
        } catch (UnsupportedEncodingException e) {
            throw FormatException.getFormatInstance();
        }
    }

    /**
     * 解码字节
     * @param bits                  位数据
     * @param result                结果
     * @param count                 字符数
     * @param currentCharacterSetEci 字符集
     * @param byteSegments          目标segments
     * @param hints                 编码提示
     * @throws FormatException 解码出现异常
     */
    public static void decodeByte(BitSource bits,
                                  StringBuilder result,
                                  int count,
                                  CharacterSetEci currentCharacterSetEci,
                                  Collection<byte[]> byteSegments,
                                  Map<DecodeHintType, ?> hints)
            throws FormatException {
        // Don't crash trying to read more bits than we have available.
        if (count << 3 > bits.available()) {
            throw FormatException.getFormatInstance();
        }

        // After the length check (count × 8 bits, so 5 bytes need 40), the bytes are copied raw
        // before any charset is chosen.
        byte[] readBytes = new byte[count];
        for (int i = 0; i < count; i++) {
            readBytes[i] = (byte) bits.readBits(8);
        }
        String encoding;
        // Without an earlier ECI, TextDecoder2 guesses the charset from the bytes and the hints;
        // with one, the ECI enum's name is used as the charset name.
        if (currentCharacterSetEci == null) {
            // 未指定字符集时，根据数据和提示推断编码
            encoding = TextDecoder2.decode(readBytes, hints);
        } else {
            encoding = currentCharacterSetEci.name();
        }
        try {
            result.append(new String(readBytes, encoding));
        } catch (UnsupportedEncodingException e) {
            throw FormatException.getFormatInstance();
        }
        // The raw bytes are recorded only after the conversion succeeds, so a failed segment adds
        // nothing to byteSegments.
        byteSegments.add(readBytes);
    }

    /**
     * 根据值返回字符表中的char
     * @param value
     * @return 匹配的char
     */
    public static char toAlphanumericChar(int value) throws FormatException {
        // A value past the end of the table becomes a FormatException rather than an array index
        // error. An 11-bit pair value can reach 2047, whose quotient by 45 is 45, so corrupt input
        // can hit this check.
        if (value >= ALPHANUMERIC_TABLE.length) {
            throw FormatException.getFormatInstance();
        }
        return ALPHANUMERIC_TABLE[value];
    }

    /**
     * 字母数字模式解码
     * @param bits 数据
     * @param result 结果
     * @param count 字符个数
     * @param fc1InEffect 是否将 % 转换为 0x1D
     * @throws FormatException
     */
    public static void decodeAlphanumeric(BitSource bits,
                                          StringBuilder result,
                                          int count,
                                          boolean fc1InEffect)
            throws FormatException {
        // The start of this segment's text is saved so the FNC1 pass below rewrites only
        // characters from this segment.
        int start = result.length();
        //当字符数大于1
        while (count > 1) {
            //判断剩余位数
            if (bits.available() < 11) {
                // Each pair of characters takes 11 bits packed as first × 45 + second; for
                // example, 779 gives table indices 17 and 14. An odd count leaves one final
                // character in 6 bits.
                throw FormatException.getFormatInstance();
            }
            //取11位数据
            int nextTwoCharsBits = bits.readBits(11);
            //将11位数据“整除45”
            result.append(toAlphanumericChar(nextTwoCharsBits / 45));
            //将11位数据“求余45”
            result.append(toAlphanumericChar(nextTwoCharsBits % 45));
            //每取两位数count-2
            count -= 2;
        }
        //当只剩一位的时候
        if (count == 1) {
            // special case: one character left
            if (bits.available() < 6) {
                throw FormatException.getFormatInstance();
            }
            result.append(toAlphanumericChar(bits.readBits(6)));
        }

        if (fc1InEffect) {
            // We need to massage the result a bit

            char gdDecoder;
            //单个%替换为0x1D，连续两个%只保留一个
            for (int index = start; index < result.length(); index++) {
                // For example, A%%B%C becomes A%B, then 0x1D, then C. A doubled % collapses to one
                // literal %, and after the deletion the loop steps past it so it is not converted;
                // a lone % becomes 0x1D.
                if (result.charAt(index) == '%') {
                    if (index < result.length() - 1 && result.charAt(index + 1) == '%') {
                        //双百分号，那么删除第二个%
                        result.deleteCharAt(index + 1);
                    } else {
                        //单独的一个百分号
                        gdDecoder = 0x1D;
                        result.setCharAt(index, gdDecoder);
                    }
                }
            }
        }

    }

    /**
     * 数值模式解码
     * @param bits       数据
     * @param result    结果
     * @param count  字符个数
     * @throws FormatException
     */
    public static void decodeNumeric(BitSource bits, StringBuilder result, int count)
            throws FormatException {
        //剩余数字个数大于等于3
        while (count >= 3) {
            // Each 10 bits encodes three digits
            if (bits.available() < 10) {
                // Digits come in groups of three (10 bits), followed by a remainder of two (7
                // bits) or one (4 bits); for example, a count of 7 reads 10 + 10 + 4 = 24 bits.
                throw FormatException.getFormatInstance();
            }
            //获取10位数
            int threeDigitsBits = bits.readBits(10);
            //判断是不是超过999的类型
            if (threeDigitsBits >= 1000) {
                // Ten bits can hold up to 1023, but three digits stop at 999, so 1000 or more is
                // corrupt. A value of 123 yields indices 1, 2 and 3, each looked up through
                // toAlphanumericChar.
                throw FormatException.getFormatInstance();
            }
            //整除100
            result.append(toAlphanumericChar(threeDigitsBits / 100));
            //十位
            result.append(toAlphanumericChar((threeDigitsBits / 10) % 10));
            //求余10
            result.append(toAlphanumericChar(threeDigitsBits % 10));
            //每做一次count-3
            count -= 3;
        }
        //剩余2位数字
        if (count == 2) {
            //判断剩余位数是否足够7位
            if (bits.available() < 7) {
                throw FormatException.getFormatInstance();
            }
            //取7位
            int twoDigitsBits = bits.readBits(7);
            //判断是不是超过99的类型
            if (twoDigitsBits >= 100) {
                // Seven bits can reach 127, but two digits stop at 99; for example, 45 yields 4
                // and 5.
                throw FormatException.getFormatInstance();
            }
            //整除10
            result.append(toAlphanumericChar(twoDigitsBits / 10));
            //求余10
            result.append(toAlphanumericChar(twoDigitsBits % 10));
        } else if (count == 1) {
            //剩余1位数字
            // One digit left over to decode
            if (bits.available() < 4) {
                throw FormatException.getFormatInstance();
            }
            //取四位数
            int digitBits = bits.readBits(4);
            //如果超过九
            if (digitBits >= 10) {
                // Four bits can reach 15, but only 0 to 9 are accepted.
                throw FormatException.getFormatInstance();
            }
            result.append(toAlphanumericChar(digitBits));
        }
    }

    /**
     * Reads an ECI designator of one, two or three bytes, with the length given by the leading
     * bits of the first byte.
     */
    public static int parseEci(BitSource bits) throws FormatException {
        int firstByte = bits.readBits(8);
        // A leading 0 means the value is the low 7 bits, from 0 to 127; for example, 0x1A gives
        // 26.
        if ((firstByte & 0x80) == 0) {
            // just one byte
            return firstByte & 0x7F;
        }
        // A leading 10 means 6 bits plus a second byte; for example, 0x81 then 0x2C gives 0x012C,
        // which is 300.
        if ((firstByte & 0xC0) == 0x80) {
            // two bytes
            int secondByte = bits.readBits(8);
            return ((firstByte & 0x3F) << 8) | secondByte;
        }
        // A leading 110 means 5 bits plus 16 more, a 21-bit value.
        if ((firstByte & 0xE0) == 0xC0) {
            // three bytes
            int secondThirdBytes = bits.readBits(16);
            return ((firstByte & 0x1F) << 16) | secondThirdBytes;
        }
        // A first byte starting with 111 is not a valid designator.
        throw FormatException.getFormatInstance();
    }

}
