/*
 * Validates and encodes UTF-8 over byte arrays using plain indexed access. partialValidate scans
 * from index to limit. It returns 0 when the bytes end on a complete, well-formed sequence and -1
 * on malformed input. When input stops mid-character it returns a nonzero state (the lead byte or
 * Utf8.partialState). encodeToArray writes a CharSequence as UTF-8 into bytes, starting at offset
 * and bounded by offset + count, while encodeDirect hands ByteBuffer output to the Utf8Coder3
 * base.
 */
package app.core;

import java.nio.ByteBuffer;

public final class Utf8Coder2
extends Utf8Coder3 {
    @Override
    public final int partialValidate(int state, byte[] bytes, int index, int limit) {
        // Skip the leading ASCII run.
        for (; index < limit && bytes[index] >= 0; index++) {}
        // An empty range, or one holding only ASCII, is complete input.
        if (index >= limit) {
            return 0;
        }
        while (index < limit) {
            int next = index + 1;
            byte first = bytes[index];
            if (first < 0) {
                // As signed bytes, values below -32 are 0x80 to 0xDF. The >= -62 test below keeps
                // only the two-byte leads 0xC2 to 0xDF, which rejects continuation bytes and the
                // overlong leads 0xC0 and 0xC1.
                if (first < -32) {
                    // When this byte is the last one in range, the sequence is incomplete and the
                    // byte itself is returned as the state.
                    if (next >= limit) {
                        return first;
                    }
                    if (first >= -62) {
                        index = next + 1;
                        // A continuation byte is any value <= -65, that is 0x80 to 0xBF. On
                        // success index jumps past both bytes.
                        if (bytes[next] <= -65) {
                            continue;
                        }
                    }
                    return -1;
                }
                // Leads 0xE0 to 0xEF start three-byte sequences. Fewer than two bytes after the
                // lead means truncated input, and Utf8.partialState resolves it.
                if (first < -16) {
                    if (next >= limit - 1) {
                        return Utf8.partialState(bytes, next, limit);
                    }
                    int third = next + 1;
                    byte second = bytes[next];
                    // After 0xE0 the second byte must be at least 0xA0 (-96), which excludes
                    // overlong forms. After 0xED it must be below 0xA0, which excludes UTF-16
                    // surrogate code points.
                    if (second <= -65 && (first != -32 || second >= -96) && (first != -19 || second < -96)) {
                        index = third + 1;
                        if (bytes[third] <= -65) {
                            continue;
                        }
                    }
                    return -1;
                }
                // The remaining leads, 0xF0 upward, start four-byte sequences and need three more
                // bytes.
                if (next >= limit - 2) {
                    return Utf8.partialState(bytes, next, limit);
                }
                int third = next + 1;
                int second = bytes[next];
                if (second > -65) {
                    return -1;
                }
                // Adding 112 maps 0x90 to 0, and (first << 28) + second must shift right by 30 to
                // exactly 0. F0 90 gives 0 and passes. F0 80 gives -16, which shifts to -1
                // (overlong). F4 90 gives 0x40000000, which shifts to 1 (above U+10FFFF).
                second += 112;
                if ((first << 28) + second >> 30 != 0) {
                    return -1;
                }
                int fourth = third + 1;
                if (bytes[third] > -65) {
                    return -1;
                }
                next = fourth + 1;
                if (bytes[fourth] > -65) {
                    return -1;
                }
            }
            // A non-negative byte advances by one, and the four-byte case has already set next
            // past its trailing bytes.
            index = next;
        }
        return 0;
    }

    @Override
    public final void encodeDirect(CharSequence charSequence, ByteBuffer byteBuffer) {
        Utf8Coder3.encodeUtf8(charSequence, byteBuffer);
    }

    /**
     * Returns the index just past the last byte written. When space runs out it throws instead of
     * writing part of a character.
     */
    @Override
    public final int encodeToArray(CharSequence charSequence, byte[] bytes, int offset, int count) {
        int utf16Length = charSequence.length();
        // limit is the exclusive end of the writable range.
        int limit = count + offset;
        int index;
        // Fast path for the leading ASCII run.
        for (index = 0; index < utf16Length; index++) {
            int position = index + offset;
            if (position >= limit) {
                break;
            }
            char c = charSequence.charAt(index);
            if (c >= '\u0080') {
                break;
            }
            bytes[position] = (byte) c;
        }
        // Every char was ASCII and fit, so the output length equals the input length.
        if (index == utf16Length) {
            return offset + utf16Length;
        }
        int position = offset + index;
        for (; index < utf16Length; index++) {
            char c = charSequence.charAt(index);
            int nextPosition;
            // An ASCII char with no room left falls into the else branch and ends in the
            // ArrayIndexOutOfBoundsException below.
            if (c < '\u0080' && position < limit) {
                nextPosition = position + 1;
                bytes[position] = (byte) c;
            } else {
                // Two-byte form for U+0080 to U+07FF. The low byte of 0x3c0 is 0xC0, so 'é'
                // (U+00E9) gives 3 | 0xC0 = 0xC3, then 0x29 | 0x80 = 0xA9.
                if (c < '\u0800' && position <= limit - 2) {
                    int second = position + 1;
                    bytes[position] = (byte) (c >>> 6 | 0x3c0);
                    position = second + 1;
                    bytes[second] = (byte) (c & 0x3f | 0x80);
                    continue;
                }
                // Reached for surrogates, or when fewer than three bytes remain. Only a valid pair
                // with four bytes of room gets through.
                if (c >= '\ud800' && '\udfff' >= c || position > limit - 3) {
                    if (position <= limit - 4) {
                        int lowIndex = index + 1;
                        if (lowIndex != charSequence.length()) {
                            char low = charSequence.charAt(lowIndex);
                            if (Character.isSurrogatePair(c, low)) {
                                // U+1F600 becomes F0 9F 98 80: bits 18 and up, then 12 to 17, 6 to
                                // 11 and 0 to 5, with each trailing byte tagged by 0x80.
                                int codePoint = Character.toCodePoint(c, low);
                                int second = position + 1;
                                bytes[position] = (byte) (codePoint >>> 18 | 0xf0);
                                int third = second + 1;
                                bytes[second] = (byte) (codePoint >>> 12 & 0x3f | 0x80);
                                int fourth = third + 1;
                                bytes[third] = (byte) (codePoint >>> 6 & 0x3f | 0x80);
                                position = fourth + 1;
                                bytes[fourth] = (byte) (codePoint & 0x3f | 0x80);
                                // Moving to the low surrogate lets the loop's increment skip the
                                // whole pair.
                                index = lowIndex;
                                continue;
                            }
                            index = lowIndex;
                        }
                        throw new IndexRangeException(index - 1, utf16Length);
                    }
                    // Even without room, a malformed surrogate is reported as IndexRangeException
                    // before the space error.
                    if ('\ud800' <= c && c <= '\udfff') {
                        int lowIndex = index + 1;
                        if (lowIndex == charSequence.length() || !Character.isSurrogatePair(c, charSequence.charAt(lowIndex))) {
                            throw new IndexRangeException(index, utf16Length);
                        }
                    }
                    // The message carries the char and the position where space ran out.
                    throw new ArrayIndexOutOfBoundsException(new StringBuilder(37)
                            .append(CryptoUtil2.decodeOffsetString("", (short) (SecureRandomSource.getSeedInt() ^ 0x6547),
                            (short) (SecureRandomSource.getSeedInt() ^ 0x48f9))).append(c)
                            .append(TextTools.decodeWithKey("", (short) (RandomState.getSeed() ^ 0x7973))).append(position).toString());
                }
                int second = position + 1;
                // Three-byte form for U+0800 to U+FFFF outside the surrogates. The low byte of
                // 0x1e0 is 0xE0, so '€' (U+20AC) gives E2 82 AC.
                bytes[position] = (byte) (c >>> 12 | 0x1e0);
                int third = second + 1;
                bytes[second] = (byte) (c >>> 6 & 0x3f | 0x80);
                nextPosition = third + 1;
                bytes[third] = (byte) (c & 0x3f | 0x80);
            }
            position = nextPosition;
        }
        return position;
    }
}
