/*
 * Wraps a byte array so that it can serve as a key whose equality and hash come from the array
 * contents rather than its identity. Ordering sorts first by length and then byte by byte as
 * signed values. The array reference is stored as given, so changing its bytes after the key is
 * placed in a hash-based or sorted collection changes its hash and order.
 */
package app.core;

import java.util.Arrays;

public class ByteKey implements Comparable {
    public final byte[] bytes;

    public ByteKey(byte[] bytes) {
        this.bytes = bytes;
    }

    @Override
    public boolean equals(Object obj) {
        // The cast is unchecked, so comparing with another type throws ClassCastException and
        // comparing with null throws NullPointerException.
        return Arrays.equals(bytes, ((ByteKey) obj).bytes);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(bytes);
    }

    @Override
    public int compareTo(Object key) {
        return compareBytes((ByteKey) key);
    }

    public int compareBytes(ByteKey key) {
        // Length decides first: a 2-byte key against a 3-byte key gives -1 without any byte being
        // read.
        int result = bytes.length - key.bytes.length;
        if (result != 0) {
            return result;
        }
        for (int i = 0; i < bytes.length; i++) {
            // Bytes are compared as signed values, so 0x80 (-128) sorts before 0x01; the
            // difference of two bytes always fits in an int.
            result = bytes[i] - key.bytes[i];
            if (result != 0) {
                return result;
            }
        }
        return 0;
    }

    @Override
    public String toString() {
        // The builder is presized to two characters per byte.
        StringBuilder builder = new StringBuilder(bytes.length * 2);
        byte[] bytes = this.bytes;
        int length = bytes.length;
        for (int i = 0; i < length; i++) {
            byte b = bytes[i];
            Object[] args = new Object[]{b};
            int key = KeyProviderI.get() ^ 0x173D01CE;
            short salt = (short) (KeyProviderI.get() ^ (0x30FF8C3D ^ 0x5048E3C8 ^ 0x9F48E5CA));
            short key2 = (short) (KeyProviderI.get() ^ key);
            int length2 = "".length();
            int[] data = new int[length2];
            CodePointIterator it = new CodePointIterator("");
            int j = 0;
            while (it.hasNext()) {
                int pos = it.next();
                CharCodec codec = CharCodec.of(pos);
                data[j] = codec.charOf((codec.codeOf(pos) + salt) + j + key2);
                j++;
            }
            // Each byte is appended after being passed through String.format with a pattern that
            // is built at runtime.
            builder.append(String.format(new String(data, 0, j), args));
        }
        return builder.toString();
    }
}
