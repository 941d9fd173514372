/*
 * Wraps a whole byte array as a leaf byte string and answers indexing, size, slicing, range
 * comparison, output, charset decoding, UTF-8 checking and hashing directly from that array. Every
 * method that touches the array reads through getOffset() and size() rather than a literal 0 and
 * the array length. A subclass that overrides getOffset therefore shifts all of them together.
 * substring hands out ByteSlice2 views over the same array, and equals falls back on equalsRange
 * once sizes and cached hashes leave the answer open.
 */
package app.core;

import java.io.IOException;
import java.nio.charset.Charset;

public class ArrayBytes extends LeafBytes {
    /**
     * The constructor stores the caller's array itself, so later writes to that array show through
     * this object.
     */
    public final byte[] bytes;

    public ArrayBytes(byte[] bytes) {
        this.bytes = bytes;
    }

    @Override // app.core.ByteString2
    public byte byteAt(int index) {
        return this.bytes[index];
    }

    @Override
    public int size() {
        return this.bytes.length;
    }

    public int getOffset() {
        return 0;
    }

    /**
     * Compares this string's first length bytes with other's bytes from offset to offset plus
     * length. Both length and offset plus length must fit inside other.size(), or an
     * IllegalArgumentException is thrown whose message carries the length and a size.
     */
    @Override
    public final boolean equalsRange(ByteString2 other, int offset, int length) {
        if (length > other.size()) {
            int size = size();
            StringBuilder sb = new StringBuilder(40);
            sb.append(CryptoUtil2.decodeXorString("",
                            (short) (SecureRandomSource.getSeedInt() ^ 0xcf6)))
                    .append(length)
                    .append(size);
            throw new IllegalArgumentException(sb.toString());
        } else if (offset + length > other.size()) {
            int size2 = other.size();
            StringBuilder sb2 = new StringBuilder(59);
            sb2.append(TextTools.decodeWithKeys("",
                            (short) (KeySource.key() ^ 0xffffaa5b),
                            (short) (KeySource.key() ^ 0xffffe39a)));
            sb2.append(length);
            short seed = (short) (RandomState.getSeed() ^ 0x11eb);
            int[] chars = new int["".length()];
            CodePointIterator iterator = new CodePointIterator("");
            int i3 = 0;
            while (iterator.hasNext()) {
                int codePoint = iterator.next();
                CharCodec codec = CharCodec.forCodePoint(codePoint);
                chars[i3] = codec.fromValue(codec.toValue(codePoint) - (seed + seed + seed + i3));
                i3++;
            }
            sb2.append(new String(chars, 0, i3));
            sb2.append(size2);
            throw new IllegalArgumentException(sb2.toString());
        } else if (!(other instanceof ArrayBytes)) {
            // For any other ByteString2 type, both ranges are cut out as substrings and compared
            // with their own equals.
            return other.substring(offset, offset + length).equals(substring(0, length));
        } else {
            ArrayBytes otherBytes = (ArrayBytes) other;
            byte[] thisArray = this.bytes;
            byte[] otherArray = otherBytes.bytes;
            // Walks this array from getOffset() and the other from its getOffset() plus offset.
            // For example, offset 2 and length 3 compare this[0..2] with other[2..4], stopping at
            // the first mismatch.
            int offset2 = getOffset() + length;
            int offset3 = getOffset();
            int offset4 = otherBytes.getOffset() + offset;
            while (offset3 < offset2) {
                if (thisArray[offset3] != otherArray[offset4]) {
                    return false;
                }
                offset3++;
                offset4++;
            }
            return true;
        }
    }

    @Override
    public final void writeTo(ByteOutput output) throws IOException {
        output.write(this.bytes, getOffset(), size());
    }

    @Override
    public final ByteString2 substring(int start, int end) {
        // checkRange yields the slice length. Zero length returns the shared EMPTY instead of a
        // new slice.
        int length = ByteString2.checkRange(start, end, size());
        if (length == 0) {
            return ByteString2.EMPTY;
        }
        // The slice is given the same backing array, with start moved by this object's offset.
        return new ByteSlice2(this.bytes, getOffset() + start, length);
    }

    /**
     * Checks go from cheap to costly: identity, type, size, and the empty case. A non-ArrayBytes
     * argument gets its own equals with this object. Then hashes are compared, and only after that
     * the bytes.
     */
    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ByteString2)) {
            return false;
        }
        if (size() != ((ByteString2) obj).size()) {
            return false;
        }
        if (size() == 0) {
            return true;
        }
        if (!(obj instanceof ArrayBytes)) {
            return obj.equals(this);
        }
        ArrayBytes otherBytes = (ArrayBytes) obj;
        int hash = getHash();
        int otherHash = otherBytes.getHash();
        // A zero hash on either side decides nothing, so bytes are compared. Two nonzero hashes
        // that differ prove inequality without scanning.
        if (hash == 0 || otherHash == 0 || hash == otherHash) {
            return equalsRange(otherBytes, 0, size());
        }
        return false;
    }

    @Override // app.core.ByteString2
    public final String toString4(Charset charset) {
        return new String(this.bytes, getOffset(), size(), charset);
    }

    @Override // app.core.ByteString2
    public final boolean isValidUtf8() {
        int offset = getOffset();
        // The third argument is an end index, offset plus size, not a length.
        return Utf8.isValidUtf8Range(this.bytes, offset, size() + offset);
    }

    @Override // app.core.ByteString2
    public final int partialHash(int hash, int start, int length) {
        // Continues the running hash over length bytes starting at start, measured from this
        // string's offset.
        return ByteUtil.hashBytes(hash, this.bytes, getOffset() + start, length);
    }
}
