/*
 * The base for UTF-8 validation and encoding, with array and direct-buffer variants supplied by
 * subclasses. The validation helpers start from state 0 and treat a partialValidate result of 0 as
 * valid. ByteBuffer validation passes the backing array with arrayOffset added, or copies the
 * requested range into a temporary array. encode picks the array, direct or generic path.
 * encodeUtf8 is the generic path: it writes with absolute puts and sets the position once at the
 * end.
 */
package app.core;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public abstract class Utf8Coder3
{
    /**
     * p0 carries validation state between chunks; callers here start from 0 and read 0 as valid.
     */
    public abstract int partialValidate(final int p0, final byte[] p1, final int p2, final int p3);
    
    public final boolean isValid(final byte[] array, final int n, final int n2) {
        return this.partialValidate(0, array, n, n2) == 0;
    }
    
    public abstract int encodeToArray(final CharSequence p0, final byte[] p1, final int p2, final int p3);
    
    public abstract void encodeDirect(final CharSequence p0, final ByteBuffer p1);

    public final boolean isValidArray(final byte[] bytes, final int index, final int limit) {
        return this.isValid(bytes, index, limit);
    }

    public final int partialIsValidArray(final int state, final byte[] bytes, final int index, final int limit) {
        return this.partialValidate(state, bytes, index, limit);
    }

    public final int encodeArray(final CharSequence in, final byte[] out, final int offset, final int length) {
        return this.encodeToArray(in, out, offset, length);
    }

    public final boolean isValidBuffer(final ByteBuffer buffer, final int index, final int limit) {
        return this.partialIsValidBuffer(0, buffer, index, limit) == 0;
    }

    public final int partialIsValidBuffer(final int state, final ByteBuffer buffer, final int index, final int limit) {
        if (buffer.hasArray()) {
            final int offset = buffer.arrayOffset();
            // index and limit are relative to the buffer; adding arrayOffset maps them into the
            // backing array. For example, an offset of 4 and an index of 2 read from slot 6.
            return this.partialValidate(state, buffer.array(), offset + index, offset + limit);
        }
        // Absolute get reads the range [index, limit) without moving the buffer's position.
        final byte[] bytes = new byte[limit - index];
        for (int i = index; i < limit; ++i) {
            bytes[i - index] = buffer.get(i);
        }
        return this.partialValidate(state, bytes, 0, bytes.length);
    }

    // Writes the sequence at the buffer's position and advances the position past it.
    public final void encode(final CharSequence in, final ByteBuffer out) {
        if (out.hasArray()) {
            final int offset = out.arrayOffset();
            // encodeToArray returns an end index in backing-array terms. Subtracting the offset
            // turns it back into a buffer position.
            final int end = this.encodeToArray(in, out.array(), out.position() + offset, out.remaining());
            ((Buffer) out).position(end - offset);
        } else if (out.isDirect()) {
            this.encodeDirect(in, out);
        } else {
            // This path handles buffers that expose neither an array nor direct memory.
            Utf8Coder3.encodeUtf8(in, out);
        }
    }
    
    // Writes the sequence as UTF-8 at the buffer's position and advances the position past it.
    public static void encodeUtf8(final CharSequence sequence, final ByteBuffer byteBuffer) {
        final int length = sequence.length();
        int position = byteBuffer.position();
        int i = 0;
        try {
            // This is an ASCII fast path that writes one byte per char until the first char at or
            // above 0x80.
            for (i = 0; i < length; ++i) {
                final char char1;
                if (i >= length || (char1 = sequence.charAt(i)) >= '\u0080') {
                    break;
                }
                // These are absolute puts, so the buffer's own position stays at the start until
                // the end.
                byteBuffer.put(position + i, (byte)char1);
            }
            position += i;
            if (i != length) {
                while (i < length) {
                    final char char2 = sequence.charAt(i);
                    if (char2 < '\u0080') {
                        // An ASCII char takes one byte.
                        byteBuffer.put(position, (byte)char2);
                    }
                    else if (char2 < '\u0800') {
                        // Two bytes are written here; for example, U+00E9 becomes C3 A9. '?' is
                        // the 0x3F mask.
                        byteBuffer.put(position++, (byte)(0xC0 | char2 >>> 6));
                        byteBuffer.put(position, (byte)(0x80 | (char2 & '?')));
                    }
                    else if (char2 >= '\ud800' && '\udfff' >= char2) {
                        // A surrogate needs a following char. A lone one at the end, or any pair
                        // Character.isSurrogatePair rejects, throws IndexRangeException.
                        final int n = i + 1;
                        if (n == length) {
                            throw new IndexRangeException(i, length);
                        }
                        final char char3 = sequence.charAt(n);
                        i = n;
                        if (!Character.isSurrogatePair(char2, char3)) {
                            throw new IndexRangeException(i, length);
                        }
                        // Four bytes are written here; for example, U+1F600 becomes F0 9F 98 80.
                        final int codePoint = Character.toCodePoint(char2, char3);
                        byteBuffer.put(position++, (byte)(0xF0 | codePoint >>> 18));
                        byteBuffer.put(position++, (byte)(0x80 | (codePoint >>> 12 & 0x3F)));
                        byteBuffer.put(position++, (byte)(0x80 | (codePoint >>> 6 & 0x3F)));
                        byteBuffer.put(position, (byte)(0x80 | (codePoint & 0x3F)));
                    }
                    else {
                        // Three bytes are written here; for example, U+20AC becomes E2 82 AC.
                        byteBuffer.put(position++, (byte)(0xE0 | char2 >>> 12));
                        byteBuffer.put(position++, (byte)(0x80 | (char2 >>> 6 & 0x3F)));
                        byteBuffer.put(position, (byte)(0x80 | (char2 & '?')));
                    }
                    // Each branch leaves position on its last byte, so one increment moves past
                    // it, and i skips the consumed char.
                    ++i;
                    ++position;
                }
            }
            ((Buffer)byteBuffer).position(position);
        }
        catch (IndexOutOfBoundsException ex) {
            // The position is still the starting one, so n2 is the number of bytes already
            // written.
            final int n2 = position - byteBuffer.position();
            final int n3 = Math.max(i, n2 + 1);
            // The message reports the char at i and an index computed from the bytes written plus
            // the starting position.
            final char char4 = sequence.charAt(i);
            final int n4 = n3 + byteBuffer.position();
            final short key = (short)(KeySource.key() ^ 0xFFFF8A66);
            final int length2 = "".length();
            final int[] array = new int[length2];
            int n5 = 0;
            final CodePointIterator codePointIterator = new CodePointIterator("");
            while (codePointIterator.hasNext()) {
                final int codePoint = codePointIterator.next();
                final CharCodec codec = CharCodec.forCodePoint(codePoint);
                array[n5] = codec.encode((DecodeTable.table[n5 % DecodeTable.table.length] ^ key + key + n5) + codec.decode(codePoint));
                ++n5;
            }
            throw new ArrayIndexOutOfBoundsException(new StringBuilder(37).append(new String(array, 0, n5)).append(char4).append(CryptoUtil2.decodeShiftString("", (short)(SecureRandomSource2.getFallbackInt() ^ 0x4528))).append(n4).toString());
        }
    }
}
