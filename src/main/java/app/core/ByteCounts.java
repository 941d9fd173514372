package app.core;

import java.io.Closeable;
import java.io.IOException;
import java.io.InterruptedIOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

/** Helpers that the HTTP client and its byte buffers share: bounds checks, closing, immutable lists, TLS name lists. */
public final class ByteCounts {
    public static final Charset DEFAULT_CHARSET = StandardCharsets.UTF_8;
    public static final byte[] EMPTY_BYTE_ARRAY = new byte[0];
    public static final ResponseBody3 EMPTY_BODY = ResponseBody3.createFromBytes(null, EMPTY_BYTE_ARRAY);
    public static final Comparator<String> NATURAL_ORDER = String::compareTo;

    private static final Charset UTF_32BE = Charset.forName("UTF-32BE");
    private static final Charset UTF_32LE = Charset.forName("UTF-32LE");

    private ByteCounts() {
    }

    /** Throws if {@code offset..offset+byteCount} does not lie within {@code 0..size}. */
    public static void checkOffsetAndCount(long size, long offset, long byteCount) {
        if ((offset | byteCount) < 0 || offset > size || size - offset < byteCount) {
            throw new ArrayIndexOutOfBoundsException(String.format("size=%s offset=%s byteCount=%s", size, offset, byteCount));
        }
    }

    public static void checkBounds(long size, long offset, long byteCount) {
        checkOffsetAndCount(size, offset, byteCount);
    }

    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (RuntimeException rethrown) {
                throw rethrown;
            } catch (Exception ignored) {
            }
        }
    }

    public static void close(Closeable closeable) {
        closeQuietly(closeable);
    }

    /** Reads {@code source} to its end within {@code timeout}; true if it got there in time. */
    public static boolean waitFor(Source2 source, int timeout, TimeUnit timeUnit) {
        try {
            long now = System.nanoTime();
            long originalDuration = source.timeout().hasDeadline() ? source.timeout().deadlineNanoTime() - now : Long.MAX_VALUE;
            source.timeout().setDeadlineNanos(now + Math.min(originalDuration, timeUnit.toNanos(timeout)));
            try {
                Buffer2 skipBuffer = new Buffer2();
                while (source.read(skipBuffer, 8192) != -1) {
                    skipBuffer.clear();
                }
                return true;
            } finally {
                if (originalDuration == Long.MAX_VALUE) {
                    source.timeout().clearDeadline();
                } else {
                    source.timeout().setDeadlineNanos(now + originalDuration);
                }
            }
        } catch (InterruptedIOException e) {
            return false;
        } catch (IOException e) {
            return false;
        }
    }

    public static boolean equal(Object a, Object b) {
        return a == b || (a != null && a.equals(b));
    }

    public static <T> List<T> immutableCopy(List<T> list) {
        return Collections.unmodifiableList(new ArrayList<>(list));
    }

    public static <T> List<T> immutableList(List<T> list) {
        return immutableCopy(list);
    }

    public static <T> List<T> toList(List<T> list) {
        return immutableCopy(list);
    }

    public static <T> List<T> copyOf(List<T> list) {
        return immutableCopy(list);
    }

    @SafeVarargs
    public static <T> List<T> ofArray(T... elements) {
        return Collections.unmodifiableList(Arrays.asList(elements.clone()));
    }

    @SafeVarargs
    public static <T> List<T> asList(T... elements) {
        return ofArray(elements);
    }

    /** The HTTP/2 header pairs as headers. */
    public static Headers fromList(List<StringPair4> headerBlock) {
        String[] namesAndValues = new String[headerBlock.size() * 2];
        for (int i = 0; i < headerBlock.size(); i++) {
            StringPair4 header = headerBlock.get(i);
            namesAndValues[i * 2] = header.first.utf8();
            namesAndValues[i * 2 + 1] = header.second.utf8();
        }
        return new Headers(namesAndValues);
    }

    /** The value of a Host header for {@code url}: its host, and its port where that is not the scheme's default. */
    public static String fromUrl(ProxyAddress url, boolean includeDefaultPort) {
        String host = url.host().contains(":") ? "[" + url.host() + "]" : url.host();
        return includeDefaultPort || url.port() != ProxyAddress.defaultPort(url.scheme()) ? host + ":" + url.port() : host;
    }

    public static ThreadFactory threadFactory(String name, boolean daemon) {
        return runnable -> {
            Thread result = new Thread(runnable, name);
            result.setDaemon(daemon);
            return result;
        };
    }

    public static String format(String format, Object... args) {
        return String.format(Locale.US, format, args);
    }

    public static AssertionError wrapError(String message, Exception e) {
        AssertionError error = new AssertionError(message);
        error.initCause(e);
        return error;
    }

    /** The elements of {@code first} that {@code second} also holds, in the order of {@code first}. */
    public static String[] intersect(Comparator<? super String> comparator, String[] first, String[] second) {
        List<String> result = new ArrayList<>();
        for (String a : first) {
            for (String b : second) {
                if (comparator.compare(a, b) == 0) {
                    result.add(a);
                    break;
                }
            }
        }
        return result.toArray(new String[0]);
    }

    public static boolean hasOverlap(Comparator<? super String> comparator, String[] first, String[] second) {
        if (first == null || second == null || first.length == 0 || second.length == 0) {
            return false;
        }
        for (String a : first) {
            for (String b : second) {
                if (comparator.compare(a, b) == 0) {
                    return true;
                }
            }
        }
        return false;
    }

    public static int indexOf(Comparator<String> comparator, String[] array, String value) {
        for (int i = 0, size = array.length; i < size; i++) {
            if (comparator.compare(array[i], value) == 0) return i;
        }
        return -1;
    }

    public static String[] append(String[] array, String value) {
        String[] result = new String[array.length + 1];
        System.arraycopy(array, 0, result, 0, array.length);
        result[result.length - 1] = value;
        return result;
    }

    /** The charset that a byte order mark at the start of {@code source} names (and skips it), else {@code charset}. */
    public static Charset bomAwareCharset(BufferedSource3 source, Charset charset) throws IOException {
        source.request(4);
        byte[] head = source.buffer().clone().readByteArray(Math.min(4, source.buffer().size()));
        if (startsWith(head, 0xef, 0xbb, 0xbf)) {
            source.skip(3);
            return StandardCharsets.UTF_8;
        }
        if (startsWith(head, 0x00, 0x00, 0xfe, 0xff)) {
            source.skip(4);
            return UTF_32BE;
        }
        if (startsWith(head, 0xff, 0xfe, 0x00, 0x00)) {
            source.skip(4);
            return UTF_32LE;
        }
        if (startsWith(head, 0xfe, 0xff)) {
            source.skip(2);
            return StandardCharsets.UTF_16BE;
        }
        if (startsWith(head, 0xff, 0xfe)) {
            source.skip(2);
            return StandardCharsets.UTF_16LE;
        }
        return charset;
    }

    private static boolean startsWith(byte[] data, int... prefix) {
        if (data.length < prefix.length) return false;
        for (int i = 0; i < prefix.length; i++) {
            if ((data[i] & 0xff) != prefix[i]) return false;
        }
        return true;
    }
}
