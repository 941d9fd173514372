package app.core;

import java.io.Serializable;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.Base64;

/** An immutable sequence of bytes, with its UTF-8 text, Base64 and hex forms and its digests. */
public class ByteString3 implements Serializable, Comparable<ByteString3> {
    private static final long serialVersionUID = 1L;
    private static final char[] HEX_DIGITS = "0123456789abcdef".toCharArray();

    public static final ByteString3 EMPTY = ByteString3.of();

    final byte[] data;
    transient int hashCode;
    transient String utf8;

    ByteString3(byte[] data) {
        this.data = data;
    }

    /** A byte string holding a copy of {@code data}. */
    public static ByteString3 of(byte... data) {
        if (data == null) throw new IllegalArgumentException();
        return new ByteString3(data.clone());
    }

    public static ByteString3 of(byte[] data, int offset, int byteCount) {
        if (data == null) throw new IllegalArgumentException();
        if ((offset | byteCount) < 0 || offset > data.length || data.length - offset < byteCount) {
            throw new ArrayIndexOutOfBoundsException();
        }
        byte[] copy = new byte[byteCount];
        System.arraycopy(data, offset, copy, 0, byteCount);
        return new ByteString3(copy);
    }

    /** The UTF-8 bytes of {@code s}. */
    public static ByteString3 of(String s) {
        return encodeUtf8(s);
    }

    public static ByteString3 encodeUtf8(String s) {
        if (s == null) throw new IllegalArgumentException();
        ByteString3 byteString = new ByteString3(s.getBytes(StandardCharsets.UTF_8));
        byteString.utf8 = s;
        return byteString;
    }

    public static ByteString3 encode(String s) {
        return encodeUtf8(s);
    }

    public static ByteString3 copyFromUtf8(String s) {
        return encodeUtf8(s);
    }

    public static ByteString3 encodeString(String s, Charset charset) {
        return new ByteString3(s.getBytes(charset));
    }

    /** Decodes Base64 text; null if it is not Base64. */
    public static ByteString3 decodeBase64(String base64) {
        if (base64 == null) throw new IllegalArgumentException();
        try {
            String s = base64.trim();
            byte[] decoded = s.indexOf('-') >= 0 || s.indexOf('_') >= 0
                    ? Base64.getUrlDecoder().decode(s) : Base64.getMimeDecoder().decode(s);
            return new ByteString3(decoded);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    public static ByteString3 decodeHex(String hex) {
        if (hex == null) throw new IllegalArgumentException();
        if (hex.length() % 2 != 0) throw new IllegalArgumentException(String.valueOf(hex));
        byte[] result = new byte[hex.length() / 2];
        for (int i = 0; i < result.length; i++) {
            int d1 = Character.digit(hex.charAt(i * 2), 16);
            int d2 = Character.digit(hex.charAt(i * 2 + 1), 16);
            if (d1 < 0 || d2 < 0) throw new IllegalArgumentException(String.valueOf(hex));
            result[i] = (byte) ((d1 << 4) + d2);
        }
        return new ByteString3(result);
    }

    public String utf8() {
        String result = utf8;
        return result != null ? result : (utf8 = new String(data, StandardCharsets.UTF_8));
    }

    public String asString() {
        return utf8();
    }

    public String string(Charset charset) {
        return new String(data, charset);
    }

    public String base64() {
        return Base64.getEncoder().encodeToString(data);
    }

    public String base64Url() {
        return Base64.getUrlEncoder().encodeToString(data);
    }

    public String hex() {
        char[] result = new char[data.length * 2];
        int c = 0;
        for (byte b : data) {
            result[c++] = HEX_DIGITS[(b >> 4) & 0xf];
            result[c++] = HEX_DIGITS[b & 0xf];
        }
        return new String(result);
    }

    public ByteString3 md5() {
        return digest("MD5");
    }

    public ByteString3 sha1() {
        return digest("SHA-1");
    }

    public ByteString3 sha256() {
        return digest("SHA-256");
    }

    private ByteString3 digest(String algorithm) {
        try {
            return new ByteString3(MessageDigest.getInstance(algorithm).digest(data));
        } catch (NoSuchAlgorithmException e) {
            throw new AssertionError(e);
        }
    }

    public ByteString3 toAsciiLowercase() {
        byte[] lower = null;
        for (int i = 0; i < data.length; i++) {
            byte c = data[i];
            if (c >= 'A' && c <= 'Z') {
                if (lower == null) lower = data.clone();
                lower[i] = (byte) (c - ('A' - 'a'));
            }
        }
        return lower == null ? this : new ByteString3(lower);
    }

    public ByteString3 substring(int beginIndex) {
        return substring(beginIndex, data.length);
    }

    public ByteString3 substring(int beginIndex, int endIndex) {
        if (beginIndex < 0 || endIndex > data.length || endIndex < beginIndex) throw new IllegalArgumentException();
        if (beginIndex == 0 && endIndex == data.length) return this;
        return new ByteString3(Arrays.copyOfRange(data, beginIndex, endIndex));
    }

    public byte getByte(int pos) {
        return data[pos];
    }

    public int size() {
        return data.length;
    }

    public int byteLength() {
        return data.length;
    }

    public byte[] toByteArray() {
        return data.clone();
    }

    /** Writes these bytes to the end of {@code buffer}. */
    void write(Buffer2 buffer) {
        buffer.write(data, 0, data.length);
    }

    public boolean rangeEquals(int offset, byte[] other, int otherOffset, int byteCount) {
        if (offset < 0 || offset > data.length - byteCount || otherOffset < 0 || otherOffset > other.length - byteCount) {
            return false;
        }
        for (int i = 0; i < byteCount; i++) {
            if (data[offset + i] != other[otherOffset + i]) return false;
        }
        return true;
    }

    public boolean startsWith(ByteString3 prefix) {
        return rangeEquals(0, prefix.data, 0, prefix.data.length);
    }

    public boolean endsWith(ByteString3 suffix) {
        return rangeEquals(data.length - suffix.data.length, suffix.data, 0, suffix.data.length);
    }

    public int indexOf(byte[] other, int fromIndex) {
        for (int i = Math.max(fromIndex, 0), limit = data.length - other.length; i <= limit; i++) {
            if (rangeEquals(i, other, 0, other.length)) return i;
        }
        return -1;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        return o instanceof ByteString3 && Arrays.equals(((ByteString3) o).data, data);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        return result != 0 ? result : (hashCode = Arrays.hashCode(data));
    }

    @Override
    public int compareTo(ByteString3 other) {
        int sizeA = size();
        int sizeB = other.size();
        for (int i = 0, size = Math.min(sizeA, sizeB); i < size; i++) {
            int byteA = getByte(i) & 0xff;
            int byteB = other.getByte(i) & 0xff;
            if (byteA != byteB) return byteA < byteB ? -1 : 1;
        }
        return Integer.compare(sizeA, sizeB);
    }

    @Override
    public String toString() {
        return data.length == 0 ? "[size=0]" : "[size=" + data.length + " hex=" + (data.length <= 64 ? hex() : substring(0, 64).hex() + "…") + "]";
    }
}
