/*
 * Static helpers for bytes, strings and buffers: string and byte conversions in fixed charsets, a
 * null check, and hash and equality routines for byte arrays, ByteBuffers and lists of them. The
 * hashes multiply by 31 over signed bytes. Buffer comparisons and copies always cover the whole
 * capacity, whatever the position or limit. The shared empty instances are built at class load
 * from one zero-length array.
 */
package app.core;

import java.lang.reflect.Method;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public final class ByteUtil {
    public static final int CHUNK_SIZE = 4096;
    public static final ByteBuffer EMPTY_BUFFER;
    public static final byte[] EMPTY_BYTES = new byte[0];
    public static final Charset UTF_8 = java.nio.charset.StandardCharsets.UTF_8;
    public static final CodedInput EMPTY_STREAM;
    /**
     * Both charsets are looked up by names decoded at class load. If a name is unknown,
     * Charset.forName throws and class initialization fails.
     */
    public static final Charset RAW_CHARSET = Charset.forName(CipherReflectionUtil.decodeStringWithKey("", (short) (KeySource.key() ^ (-22941)), (short) (KeySource.key() ^ (-23604))));
    public static final Charset TEXT_CHARSET = Charset.forName(AppUtils.decodeString("", (short) (RandomState.getSeed() ^ 32184)));

    public static String reencodeString(String str) {
        // Encodes with RAW_CHARSET and decodes with TEXT_CHARSET, so the characters can change
        // when the two charsets differ.
        return new String(str.getBytes(RAW_CHARSET), TEXT_CHARSET);
    }

    public static String fromBytes(byte[] bytes) {
        return new String(bytes, TEXT_CHARSET);
    }

    public static ByteString toByteString(String str) {
        return ByteString.copyFrom(str.getBytes(RAW_CHARSET));
    }

    public static byte[] toBytes(String str) {
        return str.getBytes(RAW_CHARSET);
    }

    public static byte[] toUtf8Bytes(String str) {
        return str.getBytes(UTF_8);
    }

    public static byte[] toTextBytes(String str) {
        return str.getBytes(TEXT_CHARSET);
    }

    public static ByteBuffer wrapString(String str) {
        return ByteBuffer.wrap(toBytes(str));
    }

    public static <T> T nonNull(T obj) {
        if (obj == null) {
            throw new NullPointerException();
        }
        return obj;
    }

    public static int hashBoolean(boolean value) {
        // These are the same constants that Boolean.hashCode uses.
        return value ? 1231 : 1237;
    }

    public static int hashLong(long j) {
        // Folds the high 32 bits into the low ones, as Long.hashCode does.
        return (int) (j ^ (j >>> 32));
    }

    public static int hashNumber(NumberProvider numberProvider) {
        return numberProvider.getNumber();
    }

    public static boolean isInitializedSet(ByteString byteString) {
        return byteString.isValidUtf8();
    }

    public static <T extends EncodableMessage> T reflectDefaultInstance(Class<T> cls) {
        // Builds a method name from decoded code points, then invokes that public method on cls.
        // The result is cast to T without a check. Any failure is rethrown as a RuntimeException
        // whose message ends with the class.
        short key = (short) (KeyProviderB.key() ^ (-9304));
        short step = (short) (KeyProviderB.key() ^ (-6029));
        int[] codePoints = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int index = 0;
        while (reader.hasNext()) {
            int codePoint = reader.nextCodePoint();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            codePoints[index] = codec.transform((index * step ^ key) + codec.decode(codePoint));
            index++;
        }
        String methodName = new String(codePoints, 0, index);
        try {
            Method method = cls.getMethod(methodName);
            return (T) method.invoke(method);
        } catch (Exception e) {
            throw new RuntimeException(ReflectionUtil.decodeString("", (short) (RandomSource.nextInt2() ^ 8460)) + cls, e);
        }
    }

    public static int hashBytes(int h, byte[] bytes, int offset, int length) {
        return hashRange(h, bytes, offset, length);
    }

    /**
     * The hash is seeded with the array length. For example, {1} gives 1*31+1=32. An empty array
     * gives 0, which is returned as 1.
     */
    public static int hashBytes(byte[] bytes) {
        return hashRangeNonZero(bytes, 0, bytes.length);
    }

    public static int hashBufferList(List<ByteBuffer> list) {
        Iterator<ByteBuffer> it = list.iterator();
        // Starts at 1 and folds in each element with a factor of 31, as List.hashCode does.
        int i = 1;
        while (it.hasNext()) {
            i = (i * 31) + hashBuffer(it.next());
        }
        return i;
    }

    public static boolean buffersListEqual(List<ByteBuffer> list, List<ByteBuffer> list2) {
        if (list.size() != list2.size()) {
            return false;
        }
        for (int i = 0; i < list.size(); i++) {
            if (!buffersEqual(list.get(i), list2.get(i))) {
                return false;
            }
        }
        return true;
    }

    public static boolean buffersEqual(ByteBuffer byteBuffer, ByteBuffer byteBuffer2) {
        // Capacities are compared first. Clearing the duplicates makes equals compare every byte
        // from 0 to capacity, and the originals' positions are left untouched.
        if (byteBuffer.capacity() != byteBuffer2.capacity()) {
            return false;
        }
        return ((Buffer) byteBuffer.duplicate()).clear().equals(((Buffer) byteBuffer2.duplicate()).clear());
    }

    public static boolean isValidUtf8(byte[] bytes) {
        return Utf8Codec.isValidUtf8Array(bytes);
    }

    public static int hashNumbers(List<? extends NumberProvider> list) {
        Iterator<? extends NumberProvider> it = list.iterator();
        int i = 1;
        while (it.hasNext()) {
            i = (i * 31) + hashNumber(it.next());
        }
        return i;
    }

    public static int hashBuffer(ByteBuffer byteBuffer) {
        // Seeded with the capacity, and a result of 0 is returned as 1. Heap buffers are hashed
        // straight from the backing array at arrayOffset. Other buffers are copied out in chunks
        // of at most CHUNK_SIZE bytes, which gives the same value because the hash runs in
        // sequence; a capacity of 10000 reads 4096, 4096 and 1808 bytes.
        if (byteBuffer.hasArray()) {
            int hashRange = hashRange(byteBuffer.capacity(), byteBuffer.array(), byteBuffer.arrayOffset(), byteBuffer.capacity());
            return hashRange == 0 ? 1 : hashRange;
        }
        int capacity = byteBuffer.capacity();
        int min = Math.min(byteBuffer.capacity(), CHUNK_SIZE);
        byte[] chunk = new byte[min];
        ByteBuffer duplicate = byteBuffer.duplicate();
        ((Buffer) duplicate).clear();
        while (duplicate.remaining() > 0) {
            int min2 = Math.min(duplicate.remaining(), min);
            duplicate.get(chunk, 0, min2);
            capacity = hashRange(capacity, chunk, 0, min2);
        }
        return capacity == 0 ? 1 : capacity;
    }

    public static boolean equalByteLists(List<byte[]> list, List<byte[]> list2) {
        if (list.size() != list2.size()) {
            return false;
        }
        for (int i = 0; i < list.size(); i++) {
            if (!Arrays.equals(list.get(i), list2.get(i))) {
                return false;
            }
        }
        return true;
    }

    public static int hashByteLists(List<byte[]> list) {
        Iterator<byte[]> it = list.iterator();
        int i = 1;
        while (it.hasNext()) {
            i = (i * 31) + hashBytes(it.next());
        }
        return i;
    }

    public static int hashRangeNonZero(byte[] bytes, int i, int i2) {
        int hashRange = hashRange(i2, bytes, i, i2);
        return hashRange == 0 ? 1 : hashRange;
    }

    public static int hashRange(int i, byte[] bytes, int i2, int i3) {
        // Bytes are added signed and the int wraps on overflow. For example, seed 2 over {-1}
        // gives 2*31-1=61.
        for (int i4 = i2; i4 < i2 + i3; i4++) {
            i = (i * 31) + bytes[i4];
        }
        return i;
    }

    public static ByteBuffer cloneBuffer(ByteBuffer byteBuffer) {
        // Copies the whole capacity into a new heap buffer, whatever the source's position and
        // limit. The result ends with position 0 and limit equal to capacity.
        ByteBuffer duplicate = byteBuffer.duplicate();
        ((Buffer) duplicate).clear();
        ByteBuffer allocate = ByteBuffer.allocate(duplicate.capacity());
        allocate.put(duplicate);
        ((Buffer) allocate).clear();
        return allocate;
    }

    static {
        // Runs after the field initializers above, so EMPTY_BYTES is already set. EMPTY_BUFFER and
        // EMPTY_STREAM share that array.
        byte[] bytes = EMPTY_BYTES;
        EMPTY_BUFFER = ByteBuffer.wrap(bytes);
        EMPTY_STREAM = CodedInput.fromBytes(bytes);
    }
}
