/*
 * Provides static UTF-8 helpers. Validation and encoding calls pass through to one processor
 * chosen when the class loads, while the class itself computes encoded lengths and packs the
 * leading bytes of an incomplete sequence into an int state. The processor is the direct coder
 * when both UnsafeSupport checks pass, and Utf8Coder2 otherwise. encodedLength handles the ASCII
 * and two-byte chars, then hands off to encodedLengthFrom at the first char of 0x800 or above.
 */
package app.core;

import java.nio.ByteBuffer;

public final class Utf8Codec {

    /**
     * 0x8080808080808080, the high bit of each of eight bytes, so a long ANDed with it is zero
     * only when all eight bytes are below 0x80.
     */
    public static final long HIGH_BIT_MASK = -9187201950435737472L;
    public static final int TWO_BYTE_MARKER = 3;
    public static final int SINGLE_BYTE_MARKER = 16;
    public static final int INVALID_STATE = -1;
    public static final int VALID_STATE = 0;

    /**
     * Chosen once during static initialization and shared by every pass-through method below.
     */
    public static final Utf8Coder3 processor = UnsafeSupport.hasArrayAccess() && UnsafeSupport.hasBufferAccess()
        ? new app.DirectUtf8Coder()
        : new Utf8Coder2();


    public static boolean isValidUtf8Array(byte[] bytes) {
        return processor.isValidArray(bytes, 0, bytes.length);
    }

    public static boolean isValidUtf8Range(byte[] bytes, int offset, int length) {
        return processor.isValidArray(bytes, offset, length);
    }


    public static boolean isValidUtf8Buffer(ByteBuffer buffer) {
        // Validates from the buffer's position over its remaining bytes.
        return processor.isValidBuffer(buffer, buffer.position(), buffer.remaining());
    }


    /**
     * Continues a partial validation from the given state over the range and returns the
     * processor's result.
     */
    public static int encodeRemaining(int state, byte[] bytes, int offset, int length) {
        return processor.partialIsValidArray(state, bytes, offset, length);
    }


    public static int encodeRemainingToBuffer(int state, ByteBuffer buffer, int index, int limit) {
        return processor.partialIsValidBuffer(state, buffer, index, limit);
    }

    public static int encodedLength(CharSequence input) {
        int length = input.length();
        int offset = 0;
        // Skip the leading ASCII run.
        while (offset < length && input.charAt(offset) < 128) {
            ++offset;
        }
        // Starts at one byte per char, and later steps add the extra bytes. For "aé", the ASCII
        // skip stops at é, the count starts at 2 and é (0xE9) adds 1, giving 3.
        int encodedLength = length;
        while (offset < length) {
            char c = input.charAt(offset);
            if (c < 2048) {
                // Adds one for each char from 0x80 to 0x7FF.
                encodedLength += ((127 - c) >>> 31);
            } else {
                // From the first char of 0x800 or above, the rest is sized by encodedLengthFrom,
                // which also checks surrogates and ends the loop.
                encodedLength += encodedLengthFrom(input, offset);
                break;
            }
            ++offset;
        }
        if (encodedLength < length) {
            // The sum overflowed int.
            StringBuilder errorMessage = new StringBuilder();
            
            short key1 = (short) (KeyProviderB.getKey() ^ 0xffffc787);
            short key2 = (short) (KeyProviderB.getKey() ^ 0xffffb3a5);
            int[] COMPLETE_ARRAY = new int["".length()];
            CodePointIterator codePointIterator = new CodePointIterator("");
            int index = 0;
            while (codePointIterator.hasNext()) {
                int codePoint = codePointIterator.next();
                CharCodec charCodec = CharCodec.forCodePoint(codePoint);
                int code = charCodec.codeOf(codePoint);
                short[] table = DecodeTable.table;
                int decodedChar = charCodec.charOf(
                    (table[index % table.length] ^ key1 + key1 + index * key2) + code
                );
                COMPLETE_ARRAY[index] = decodedChar;
                index++;
            }
            String baseDecodedMessage = new String(COMPLETE_ARRAY, 0, index);
            
            errorMessage.append(baseDecodedMessage);
            // Adding 2^32 turns the wrapped int back into the true total for the message.
            long overflow = encodedLength + 4294967296L;
            errorMessage.append(overflow);

            throw new IllegalArgumentException(errorMessage.toString());
        }

        return encodedLength;
    }


    public static void encodeToBuffer(CharSequence sequence, ByteBuffer buffer) {
        processor.encode(sequence, buffer);
    }


    public static int encodeToArray(CharSequence sequence, byte[] buffer, int offset, int max) {
        return processor.encodeArray(sequence, buffer, offset, max);
    }


    public static int arrayStateOf(byte[] bytes, int offset, int length) {
        return stateFromArray(bytes, offset, length);
    }


    public static int stateFromArray(byte[] bytes, int offset, int length) {
        // The byte before offset is the lead byte, so offset must be at least 1. Here length acts
        // as an end index, and length - offset is the number of bytes that follow it, from 0 to 2.
        byte byte1 = bytes[offset - 1];
        switch (length - offset) {
            case 0:
                return oneByteState(byte1);
            case 1:
                return twoByteState(byte1, bytes[offset]);
            case 2:
                return threeByteState(byte1, bytes[offset], bytes[offset + 1]);
            default:
                // More than two following bytes cannot belong to an incomplete sequence, so this
                // branch asserts.
                throw new AssertionError();
        }
    }


    public static int bufferStateOf(ByteBuffer buffer, int byte1, int startOffset, int bytesAvailable) {
        return stateFromBuffer(buffer, byte1, startOffset, bytesAvailable);
    }


    public static int stateFromBuffer(ByteBuffer buffer, int byte1, int startOffset, int bytesAvailable) {
        // bytesAvailable counts the bytes that follow byte1, starting at startOffset.
        switch (bytesAvailable) {
            case 0:
                return oneByteState(byte1);
            case 1:
                return twoByteState(byte1, buffer.get(startOffset));
            case 2:
                return threeByteState(byte1, buffer.get(startOffset), buffer.get(startOffset + 1));
            default:
                throw new AssertionError();
        }
    }


    public static int oneByteStateOf(int byte1) {
        return oneByteState(byte1);
    }


    public static int twoByteStateOf(int byte1, int byte2) {
        return twoByteState(byte1, byte2);
    }


    public static int threeByteStateOf(int byte1, int byte2, int byte3) {
        return threeByteState(byte1, byte2, byte3);
    }

    public static int oneByteState(int byte1) {
        // A lead byte greater than -12 gives INVALID_STATE; otherwise the signed byte itself is
        // the state.
        return byte1 > -12 ? INVALID_STATE : byte1;
    }

    public static int twoByteState(int byte1, int byte2) {
        // A following byte must be -65 or less. The second byte is shifted into bits 8 to 15 and
        // XORed in: for byte1 -30 and byte2 -126, this gives 0x7DE2, which is 32226.
        return (byte1 > -12 || byte2 > -65) ? INVALID_STATE : (byte1 ^ (byte2 << 8));
    }

    public static int threeByteState(int byte1, int byte2, int byte3) {
        // The third byte is shifted into bits 16 to 23 and XORed in the same way, and it must pass
        // the same -65 check.
        return (byte1 > -12 || byte2 > -65 || byte3 > -65)
                ? INVALID_STATE
                : ((byte1 ^ (byte2 << 8)) ^ (byte3 << 16));
    }

    public static int encodedLengthFrom(CharSequence sequence, int index) {
        int size = 0;
        int length = sequence.length();

        for (int i = index; i < length; i++) {
            char ch = sequence.charAt(i);
            if (ch < 2048) {
                // Adds 1 only for chars from 0x80 to 0x7FF, because (127 - ch) is negative only
                // for those chars.
                size += (127 - ch) >>> 31;
            } else {
                // Chars of 0x800 or above add two bytes. For a surrogate pair, the high surrogate
                // adds two and the low one is skipped, so with the base count the pair totals four
                // bytes.
                size += 2;
                if (Character.isSurrogate(ch)) {
                    // A surrogate must form a valid pair.
                    if (Character.codePointAt(sequence, i) < 65536) {
                        // A surrogate that does not form a supplementary code point throws with
                        // its index and the sequence length.
                        throw new InvalidRangeException2(i, length);
                    }
                    // Skips the low surrogate of the pair.
                    ++i;
                }
            }
        }

        return size;
    }

    /**
     * Counts the bytes from {@code i}, eight at a time, whose high bits are all clear.
     *
     * @param buffer data source
     * @param i offset to start reading from
     * @param limit end of the bytes to search (bulk reads are 8 bytes at a time)
     */
    public static int asciiPrefixLength(ByteBuffer buffer, int i, int limit) {
        return asciiPrefixLengthUnchecked(buffer, i, limit);
    }


    public static int asciiPrefixLengthUnchecked(ByteBuffer buffer, int i, int limit) {
        // The loop stops 7 bytes before limit, so each 8-byte getLong stays within limit. It also
        // stops at the first block that has a high bit set. The result is always a multiple of 8,
        // and up to 7 trailing bytes are not counted.
        int remainingBytes = limit - 7;
        int currentPos = i;
        while (currentPos < remainingBytes && (buffer.getLong(currentPos) & HIGH_BIT_MASK) == 0) {
            currentPos += 8;
        }
        return currentPos - i;
    }
}
