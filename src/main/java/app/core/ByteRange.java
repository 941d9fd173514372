package app.core;

import java.io.Serializable;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Base64;

/** An immutable sequence of bytes. */
public final class ByteRange implements Serializable {
    public static final ByteRange EMPTY = new ByteRange(new byte[0]);

    public final byte[] data;
    public transient int hashCode;
    public transient String utf8;

    public ByteRange(byte[] data) {
        this.data = data;
    }

    /** These bytes with the ASCII upper-case letters in lower case; this one if there are none. */
    public ByteRange toAsciiLowercase() {
        for (int i = 0; i < data.length; i++) {
            byte c = data[i];
            if (c < 'A' || c > 'Z') {
                continue;
            }
            byte[] lowercase = data.clone();
            lowercase[i++] = (byte) (c - ('A' - 'a'));
            for (; i < lowercase.length; i++) {
                c = lowercase[i];
                if (c < 'A' || c > 'Z') {
                    continue;
                }
                lowercase[i] = (byte) (c - ('A' - 'a'));
            }
            return new ByteRange(lowercase);
        }
        return this;
    }

    public static ByteRange of(byte... data) {
        if (data == null) {
            throw new IllegalArgumentException();
        }
        return new ByteRange(data.clone());
    }

    /** The bytes that a string of hex digits, two a byte, stands for (as {@link #decodeHex}). */
    public static ByteRange of(String hex) {
        return decodeHex(hex);
    }

    /** A copy of {@code byteCount} bytes of {@code data} from {@code offset}. */
    public static ByteRange of(byte[] data, int offset, int byteCount) {
        if (data == null) {
            throw new IllegalArgumentException();
        }
        return new ByteRange(java.util.Arrays.copyOfRange(data, offset, offset + byteCount));
    }

    public static ByteRange slice(byte[] data, int offset, int byteCount) {
        return of(data, offset, byteCount);
    }

    public static ByteRange encodeUtf8(String s) {
        if (s == null) {
            throw new IllegalArgumentException();
        }
        ByteRange result = new ByteRange(s.getBytes(StandardCharsets.UTF_8));
        result.utf8 = s;
        return result;
    }

    public static ByteRange fromUtf8(String s) {
        return encodeUtf8(s);
    }

    /** Wraps {@code data} without copying it. */
    public static ByteRange wrap(byte[] data) {
        if (data == null) {
            throw new IllegalArgumentException();
        }
        return new ByteRange(data);
    }

    public static ByteRange fromBytes(byte[] data) {
        return of(data);
    }

    public static ByteRange copyFrom(byte[] data) {
        return of(data);
    }

    /** Decodes a string of hex digits, two a byte. */
    public static ByteRange decodeHex(String hex) {
        if (hex == null || hex.length() % 2 != 0) {
            throw new IllegalArgumentException(hex);
        }
        byte[] result = new byte[hex.length() / 2];
        for (int i = 0; i < result.length; i++) {
            int high = Character.digit(hex.charAt(i * 2), 16);
            int low = Character.digit(hex.charAt(i * 2 + 1), 16);
            if (high < 0 || low < 0) {
                throw new IllegalArgumentException(hex);
            }
            result[i] = (byte) ((high << 4) + low);
        }
        return new ByteRange(result);
    }

    public static ByteRange encode(String s) {
        return encodeUtf8(s);
    }

    /** Decodes Base64 (standard or URL-safe alphabet); null if {@code base64} isn't Base64. */
    public static ByteRange parse(String base64) {
        if (base64 == null) {
            throw new IllegalArgumentException();
        }
        String s = base64.trim().replace('-', '+').replace('_', '/');
        try {
            return new ByteRange(Base64.getMimeDecoder().decode(s));
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    public String utf8() {
        String result = utf8;
        return result != null ? result : (utf8 = new String(data, StandardCharsets.UTF_8));
    }

    public String asString() {
        return utf8();
    }

    /** The bytes as lower-case hex digits. */
    public String hex() {
        char[] digits = "0123456789abcdef".toCharArray();
        char[] result = new char[data.length * 2];
        int c = 0;
        for (byte b : data) {
            result[c++] = digits[(b >> 4) & 0xf];
            result[c++] = digits[b & 0xf];
        }
        return new String(result);
    }

    public String toHex() {
        return hex();
    }

    public String toBase64() {
        return Base64.getEncoder().encodeToString(data);
    }

    public String toHexString() {
        return hex();
    }

    public String getId() {
        return hex();
    }

    public String getValue() {
        return hex();
    }

    public String getDescription() {
        return hex();
    }

    public int size() {
        return data.length;
    }

    public byte[] toByteArray() {
        return data.clone();
    }

    /** The bytes as a read-only buffer, which compares by content. */
    public ByteBuffer asBytes() {
        return ByteBuffer.wrap(data).asReadOnlyBuffer();
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        return o instanceof ByteRange && Arrays.equals(((ByteRange) o).data, data);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        return result != 0 ? result : (hashCode = Arrays.hashCode(data));
    }

    // The bytes under the names that the settings codecs (BytesCodec, BytesFieldCodec) call them by.
    public static ByteRange fromValue(Object value) {
        return wrap((byte[]) value);
    }

    public byte[] toValue() {
        return toByteArray();
    }

    public byte[] toBytes() {
        return toByteArray();
    }
}
