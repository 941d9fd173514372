package app.core;

import java.nio.charset.StandardCharsets;

/** Small helpers of the message runtime: null checks, UTF-8 text of bytes, hash of a long. */
public final class ByteUtil2 {
    private ByteUtil2() {
    }

    public static <T> T nonNull(T reference) {
        if (reference == null) {
            throw new NullPointerException();
        }
        return reference;
    }

    public static <T> T checkNotNullMessage(T reference, String message) {
        if (reference == null) {
            throw new NullPointerException(message);
        }
        return reference;
    }

    /** The text of UTF-8 bytes. */
    public static String decode(byte[] bytes) {
        return new String(bytes, StandardCharsets.UTF_8);
    }

    /** Whether the bytes are well-formed UTF-8. */
    public static boolean isValidBytes(byte[] bytes) {
        return Utf8Codec.isValidUtf8Array(bytes);
    }

    public static int hashLong(long value) {
        return (int) (value ^ (value >>> 32));
    }
}
