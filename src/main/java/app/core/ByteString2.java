/*
 * Abstract byte sequence with array and slice subclasses, created through the static factories.
 * copyFrom checks the range and copies through CODER, while wrap and wrapRange pass the caller's
 * array straight to a subclass. Subclasses supply byte access, size, partial hashing, substring,
 * decoding and output. This base class caches the hash in a field and builds toString and UTF-8
 * text on top of those operations.
 */
package app.core;

import java.io.IOException;
import java.io.Serializable;
import java.nio.charset.Charset;
import java.util.Comparator;
import java.util.Iterator;
import java.util.Locale;

public abstract class ByteString2 implements Serializable, Iterable<Byte> {

    public static final ByteString2 EMPTY = new ArrayBytes(Checks.EMPTY_BYTE_ARRAY);

    /**
     * Chosen once at class load: the Android copier when Platform reports Android, otherwise the
     * other copier; copyFrom always goes through it.
     */
    public static final ByteTransform2 CODER = Platform.isAndroid() ? new ByteRangeCopier(null) : new ByteRangeCopier2(null);

    public static final Comparator<ByteString2> COMPARATOR = new ByteStringComparator();

    /**
     * Cached hash; 0 means not yet computed, which is why hashCode never stores 0.
     */
    public int hash = 0;

    public abstract byte byteAt(int index);

    public abstract int size();

    public static ByteString2 copyFrom(byte[] bytes, int offset, int size) {
        // Checks offset..offset+size against the array length before copying, so a bad range
        // throws IndexOutOfBoundsException instead of reaching the coder.
        checkRange(offset, offset + size, bytes.length);
        return new ArrayBytes(CODER.transform(bytes, offset, size));
    }

    /**
     * No range check happens at this level; wrapRange likewise passes offset and length to
     * ByteSlice without checking them here.
     */
    public static ByteString2 wrap(byte[] bytes) {
        return new ArrayBytes(bytes);
    }

    public static ByteString2 wrapRange(byte[] bytes, int offset, int length) {
        return new ByteSlice(bytes, offset, length);
    }

    public static ByteString2 copyFromUtf8(String text) {
        return new ArrayBytes(text.getBytes(Checks.UTF_8));
    }

    public static ByteString2 fromString(String text) {
        return copyFromUtf8(text);
    }

    public static int toInt(byte value) {
        return unsignedByte(value);
    }

    /**
     * Masks to the low eight bits so negative bytes map to 128..255; for example (byte) -1 becomes
     * 255.
     */
    public static int unsignedByte(byte value) {
        return (int) value & 255;
    }

    public abstract byte internalByteAt(int index);

    public abstract int partialHash(int hash, int offset, int length);

    @Override
    public abstract boolean equals(Object obj);

    public abstract void writeTo(ByteOutput output) throws IOException;

    public final int getHash() {
        return this.hash;
    }

    /**
     * Returns the size of the range, or throws if the range does not fit in the given length.
     */
    public static int checkRange(int start, int end, int length) {
        int size = end - start;
        // OR-ing the four values sets the sign bit if any of them is negative. This catches a
        // negative start, an end before start, or an end past length in one test; for example
        // start 2, end 5, length 4 gives length - end = -1.
        if ((start | end | size | length - end) < 0) {
            if (start >= 0) {
                // Only reached with a non-negative start, so the fault is either end < start (this
                // branch) or end > length (the branch below).
                if (end < start) {
                    StringBuilder builder = new StringBuilder(66);
                    short key = (short) (RandomSource.getSeed() ^ 0x6876);
                    int[] codes = new int["".length()];
                    CharCursor cursor = new CharCursor("");
                    int count = 0;
                    while (cursor.hasNext()) {
                        int codePoint = cursor.next();
                        CharCodec codec = CharCodec.of(codePoint);
                        codes[count] = codec.fromValue(codec.toValue(codePoint) - (key + count));
                        count++;
                    }
                    StringBuilder prefix = builder.append(new String(codes, 0, count)).append(start);
                    short key2 = (short) (RandomState.getSeed() ^ 0x295d);
                    int[] codes2 = new int["".length()];
                    CharCursor cursor2 = new CharCursor("");
                    int count2 = 0;
                    while (cursor2.hasNext()) {
                        int codePoint = cursor2.next();
                        CharCodec codec = CharCodec.of(codePoint);
                        codes2[count2] = codec.fromValue((key2 ^ count2) + codec.toValue(codePoint));
                        count2++;
                    }
                    String message = prefix.append(new String(codes2, 0, count2)).append(end).toString();
                    throw new IndexOutOfBoundsException(message);
                }
                // Here start <= end, so end must exceed length; the message carries end and
                // length.
                StringBuilder builder = new StringBuilder(37);
                short key = (short) (NonceSource.getSeed() ^ 0xfffff123);
                short step = (short) (NonceSource.getSeed() ^ 0xffff8195);
                int[] codes = new int["".length()];
                CharCursor cursor = new CharCursor("");
                int count = 0;
                while (cursor.hasNext()) {
                    int codePoint = cursor.next();
                    CharCodec codec = CharCodec.of(codePoint);
                    int value = codec.toValue(codePoint);
                    short[] table = KeyTable.VALUES;
                    codes[count] = codec.fromValue((table[count % table.length] ^ key + key + count * step) + value);
                    count++;
                }
                String message = builder.append(new String(codes, 0, count)).append(end)
                        .append(CryptoUtil2.decodeXorString("", (short) (MaskSource.getSeed() ^ 0x59c2), (short) (MaskSource.getSeed() ^ 0x7e49))).append(length)
                        .toString();
                throw new IndexOutOfBoundsException(message);
            }
            // A negative start is reported with its value.
            StringBuilder builder = new StringBuilder(32);
            short key = (short) (SecureRandomSource.getSeedInt() ^ 0xffffdcf6);
            int[] codes = new int["".length()];
            CharCursor cursor = new CharCursor("");
            int count = 0;
            while (cursor.hasNext()) {
                int codePoint = cursor.next();
                CharCodec codec = CharCodec.of(codePoint);
                codes[count] = codec.fromValue(key + key + count + codec.toValue(codePoint));
                count++;
            }
            String message = builder.append(new String(codes, 0, count)).append(start)
                    .append(CryptoUtil2.decodeMixedString("", (short) (RandomState.getSeed() ^ 0x21aa), (short) (RandomState.getSeed() ^ 0x110c))).toString();
            throw new IndexOutOfBoundsException(message);
        }
        // For a valid range this returns end - start; for example start 2, end 5, length 8 gives
        // 3.
        return size;
    }

    @Override
    public final String toString() {
        Locale locale = Locale.ROOT;
        // Contents longer than 50 bytes are cut to the first 47 escaped bytes plus a suffix, which
        // keeps the output bounded. The identity hash tells apart instances with equal contents.
        Object[] args = {Integer.toHexString(System.identityHashCode(this)), size(),
                size() <= 50 ? StringEscaper.escape(this)
                : String.valueOf(StringEscaper.escape(substring(0, 47))).concat(StringCipher.decodeSimpleString("", (short) (RandomState.getSeed() ^ 0x5f56)))};
        return String.format(locale, TextCipher.decodeRotated("", (short) (SaltSource.getSeed() ^ 0x67ec)), args);
    }

    public abstract ByteString2 substring(int startIndex, int endIndex);

    public abstract String decodeString(Charset charset);

    public final String toStringUtf8() {
        Charset charset = Checks.UTF_8;
        // Empty content returns an empty string without calling decodeString.
        if (size() == 0) {
            return "";
        }
        return decodeString(charset);
    }

    public abstract boolean isValidUtf8();

    @Override
    public final int hashCode() {
        int hash = this.hash;
        if (hash == 0) {
            int size = size();
            int iHashCode = partialHash(size, 0, size);
            // A computed hash of 0 is replaced by 1 so the cache field can keep 0 as the
            // uncomputed marker; partialHash is seeded with the size.
            hash = iHashCode == 0 ? 1 : iHashCode;
            this.hash = hash;
        }
        return hash;
    }

    @Override
    public Iterator iterator() {
        return new ByteStringIterator(this);
    }

    public static PacketBuffer newOutput(int initialCapacity) {
        return new PacketBuffer(initialCapacity, null);
    }

    public abstract void copyTo(byte[] target, int targetOffset, int offset, int length);
}
