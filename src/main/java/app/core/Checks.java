package app.core;

import com.google.protobuf.Internal;

import java.nio.charset.Charset;

/**
 * Argument, state and null checks, and the UTF-8 helpers of the message classes.
 */
public final class Checks {
    public static final Charset UTF_8 = Charset.forName("UTF-8");
    public static final Charset utf8 = UTF_8;
    public static final byte[] EMPTY_BYTE_ARRAY = new byte[0];

    private Checks() {
    }

    public static <T> T checkNotNull(T reference) {
        if (reference == null) {
            throw new NullPointerException();
        }
        return reference;
    }

    public static <T> T checkNotNull(T reference, Object errorMessage) {
        if (reference == null) {
            throw new NullPointerException(String.valueOf(errorMessage));
        }
        return reference;
    }

    public static <T> T checkNotNullWithMessage(T reference, Object errorMessage) {
        return checkNotNull(reference, errorMessage);
    }

    public static <T> T notNull(T reference, Object errorMessage) {
        return checkNotNull(reference, errorMessage);
    }

    public static <T> T requireNonNull(T reference) {
        return checkNotNull(reference);
    }

    public static <T> T requireNonNull(T reference, Object errorMessage) {
        return checkNotNull(reference, errorMessage);
    }

    public static void checkArgument(boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException();
        }
    }

    public static void checkArgumentWithMessage(boolean expression, Object errorMessage) {
        if (!expression) {
            throw new IllegalArgumentException(String.valueOf(errorMessage));
        }
    }

    public static void checkState(boolean expression) {
        if (!expression) {
            throw new IllegalStateException();
        }
    }

    /** The text of UTF-8 bytes. */
    public static String decodeUtf8(byte[] bytes) {
        return new String(bytes, UTF_8);
    }

    public static boolean isValidUtf8(byte[] bytes) {
        return Internal.isValidUtf8(bytes);
    }

    /** The hash code of a bytes field: as of the bytes' content, never 0. */
    public static int hashBytes(byte[] bytes) {
        return Internal.hashCode(bytes);
    }
}
