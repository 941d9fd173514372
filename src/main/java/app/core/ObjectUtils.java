package app.core;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

/** Helpers of the HTTP client: closing, bounds checks, immutable lists, cache keys. */
public final class ObjectUtils {
    public static final Charset CHARSET = StandardCharsets.UTF_8;

    private ObjectUtils() {
    }

    public static void checkBounds(long arrayLength, long offset, long count) {
        if ((offset | count) < 0 || offset > arrayLength || arrayLength - offset < count) {
            throw new ArrayIndexOutOfBoundsException();
        }
    }

    public static void checkOffsets(long arrayLength, long offset, long count) {
        checkBounds(arrayLength, offset, count);
    }

    /** Closes {@code closeable}, ignoring any checked exception; null is ignored. */
    public static void closeQuietly(AutoCloseable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (RuntimeException rethrown) {
                throw rethrown;
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Reads and discards {@code source} to its end within {@code timeout}; returns false if it didn't end in
     * time, so that the caller can't reuse the connection.
     */
    public static boolean waitFor(StreamSource2 source, int timeout, TimeUnit timeUnit) {
        try {
            long now = System.nanoTime();
            Timeout sourceTimeout = source.timeout();
            long originalDuration = sourceTimeout.hasDeadline() ? sourceTimeout.getDeadlineNanos() - now : Long.MAX_VALUE;
            sourceTimeout.deadlineNanos(now + Math.min(originalDuration, timeUnit.toNanos(timeout)));
            try {
                Buffer3 skipBuffer = new Buffer3();
                while (source.read2(skipBuffer, Segment.SIZE) != -1) {
                    skipBuffer.clear();
                }
                return true;
            } catch (InterruptedIOException e) {
                return false;
            } finally {
                if (originalDuration == Long.MAX_VALUE) {
                    sourceTimeout.clearDeadline();
                } else {
                    sourceTimeout.deadlineNanos(now + originalDuration);
                }
            }
        } catch (IOException e) {
            return false;
        }
    }

    /** Returns the MD5 of {@code s} in hexadecimal: a key that files may be named by. */
    public static String toKey(String s) {
        try {
            byte[] md5 = MessageDigest.getInstance("MD5").digest(s.getBytes(CHARSET));
            StringBuilder hex = new StringBuilder(md5.length * 2);
            for (byte b : md5) {
                hex.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new AssertionError(e);
        }
    }

    public static <T> List<T> immutableCopy(List<T> list) {
        return Collections.unmodifiableList(new ArrayList<>(list));
    }

    @SafeVarargs
    public static <T> List<T> asList(T... elements) {
        return Collections.unmodifiableList(Arrays.asList(elements.clone()));
    }

    public static ThreadFactory threadFactory(String name, boolean daemon) {
        return runnable -> {
            Thread result = new Thread(runnable, name);
            result.setDaemon(daemon);
            return result;
        };
    }
}
