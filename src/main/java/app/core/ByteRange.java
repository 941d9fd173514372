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

    public static ByteRange of(byte... data) {
        if (data == null) {
            throw new IllegalArgumentException();
        }
        return new ByteRange(data.clone());
    }

    public static ByteRange encodeUtf8(String s) {
        if (s == null) {
            throw new IllegalArgumentException();
        }
        ByteRange result = new ByteRange(s.getBytes(StandardCharsets.UTF_8));
        result.utf8 = s;
        return result;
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
}
