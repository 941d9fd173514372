/*
 * Looks up sun.misc.Unsafe once in the static initializer and caches it with the base offsets of
 * seven primitive array types, plus a reflective constructor for direct ByteBuffers over a raw
 * address. UNSAFE stays null when lookup is unsupported or fails, so callers check isAvailable
 * before helpers such as putByte or getFieldOffsets. newDirectBuffer and freeDirectBuffer use the
 * cached constructor and Unsafe.invokeCleaner to make and release buffers over native memory.
 * Logging goes through Logger5 and happens only when its errorEnabled flag is set.
 */
package app.core;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.List;

import sun.misc.Unsafe;

public class UnsafeAccess {
    /**
     * Added to an index to address a byte[] element through Unsafe, e.g. BYTE_ARRAY_BASE_OFFSET +
     * 3 for element 3; the other offsets work the same per element type.
     */
    public static final long BYTE_ARRAY_BASE_OFFSET;
    public static final long CHAR_ARRAY_BASE_OFFSET;
    /**
     * Null when the constructor could not be found or opened, which makes newDirectBuffer return
     * null.
     */
    public static Constructor<? extends ByteBuffer> DIRECT_BUFFER_CONSTRUCTOR;
    public static final long DOUBLE_ARRAY_BASE_OFFSET;
    public static final long FLOAT_ARRAY_BASE_OFFSET;
    public static final long INT_ARRAY_BASE_OFFSET;
    public static final long LONG_ARRAY_BASE_OFFSET;
    public static final long SHORT_ARRAY_BASE_OFFSET;
    /**
     * Null when Unsafe is unsupported or could not be read; isAvailable reports this.
     */
    public static final Unsafe UNSAFE;

    static {
        // Builds the log tag used by both error messages in this initializer, shifting each code
        // point by tagKey plus its position.
        short tagKey = (short) (KeyProviderI.getKeyValue() ^ 37456);
        int[] tagChars = new int["".length()];
        CodePointIterator tagIterator = new CodePointIterator("");
        int tagLength = 0;
        while (tagIterator.hasNext()) {
            int nextCodePoint = tagIterator.nextCodePoint();
            CharCodec forCodePoint = CharCodec.forCodePoint(nextCodePoint);
            tagChars[tagLength] = forCodePoint.toChar(tagKey + tagLength + forCodePoint.getIndex(nextCodePoint));
            tagLength++;
        }
        String tag = new String(tagChars, 0, tagLength);
        // Results gather in locals so each static final is assigned exactly once at the end,
        // whichever branch runs.
        Unsafe unsafe = null;
        long byteOffset = 0L;
        long charOffset = 0L;
        long shortOffset = 0L;
        long intOffset = 0L;
        long floatOffset = 0L;
        long longOffset = 0L;
        long doubleOffset = 0L;
        // Offsets read before a failure are kept, the rest stay 0.
        boolean failed = false;
        // Without platform support no lookup is tried; an error is logged, and an exception while
        // logging also marks the initializer as failed.
        if (!UnsafeSupport.isSupported) {
            if (Logger5.errorEnabled) {
                String message = TextDecoder.decodeWithKeys("",
                        (short) (KeyProviderP.getKeyValue() ^ 48161),
                        (short) (KeyProviderP.getKeyValue() ^ 46372));
                try {
                    Logger5.errorWithTag(tag, message);
                } catch (Exception e) {
                    failed = true;
                }
            }
        } else {
            short nameKey = (short) (KeyProviderP.getKeyValue() ^ 51358);
            int[] nameChars = new int["".length()];
            CodePointIterator nameIterator = new CodePointIterator("");
            int nameLength = 0;
            while (nameIterator.hasNext()) {
                int nextCodePoint = nameIterator.nextCodePoint();
                CharCodec forCodePoint = CharCodec.forCodePoint(nextCodePoint);
                nameChars[nameLength] = forCodePoint.toChar(nameKey + nameKey + nameKey + nameLength + forCodePoint.getIndex(nextCodePoint));
                nameLength++;
            }
            String fieldName = new String(nameChars, 0, nameLength);
            try {
                // getDeclaredField also returns non-public fields, which need setAccessible before
                // the static get with a null receiver.
                Field unsafeField = Unsafe.class.getDeclaredField(fieldName);
                unsafeField.setAccessible(true);
                unsafe = (Unsafe) unsafeField.get(null);
                // arrayBaseOffset gives the distance from an array object's start to its element 0
                // for each element type.
                byteOffset = unsafe.arrayBaseOffset(byte[].class);
                charOffset = unsafe.arrayBaseOffset(char[].class);
                shortOffset = unsafe.arrayBaseOffset(short[].class);
                intOffset = unsafe.arrayBaseOffset(int[].class);
                floatOffset = unsafe.arrayBaseOffset(float[].class);
                longOffset = unsafe.arrayBaseOffset(long[].class);
                doubleOffset = unsafe.arrayBaseOffset(double[].class);
            } catch (Exception e) {
                failed = true;
            }
        }
        // One extra error line is logged after either branch when anything failed.
        if (failed && Logger5.errorEnabled) {
            short messageKey = (short) (KeySource.key() ^ 44471);
            int[] messageChars = new int[""
                    .length()];
            CodePointIterator messageIterator = new CodePointIterator("");
            int messageLength = 0;
            while (messageIterator.hasNext()) {
                int nextCodePoint = messageIterator.nextCodePoint();
                CharCodec forCodePoint = CharCodec.forCodePoint(nextCodePoint);
                messageChars[messageLength] = forCodePoint.toChar(forCodePoint.getIndex(nextCodePoint) - (messageKey + messageKey + messageLength));
                messageLength++;
            }
            Logger5.errorWithTag(tag, new String(messageChars, 0, messageLength));
        }
        BYTE_ARRAY_BASE_OFFSET = byteOffset;
        CHAR_ARRAY_BASE_OFFSET = charOffset;
        SHORT_ARRAY_BASE_OFFSET = shortOffset;
        INT_ARRAY_BASE_OFFSET = intOffset;
        FLOAT_ARRAY_BASE_OFFSET = floatOffset;
        LONG_ARRAY_BASE_OFFSET = longOffset;
        DOUBLE_ARRAY_BASE_OFFSET = doubleOffset;
        UNSAFE = unsafe;
        // The one-byte direct buffer only serves to find the concrete direct buffer class.
        ByteBuffer buffer = ByteBuffer.allocateDirect(1);
        try {
            // Looks for a constructor taking a long address, an int capacity and an Object; any
            // failure leaves the field null.
            DIRECT_BUFFER_CONSTRUCTOR = buffer.getClass().getDeclaredConstructor(long.class, int.class, Object.class);
            DIRECT_BUFFER_CONSTRUCTOR.setAccessible(true);
        } catch (Exception e) {
            DIRECT_BUFFER_CONSTRUCTOR = null;
        }
    }

    /** Whether the unsafe memory access is there. */
    public static boolean isAvailable() {
        return UNSAFE != null;
    }

    /** The offset of the first element of a byte array. */
    public static long bufferOffset() {
        return BYTE_ARRAY_BASE_OFFSET;
    }

    /**
     * Writes one byte without bounds checks; offset must already include BYTE_ARRAY_BASE_OFFSET,
     * and UNSAFE must be non-null.
     */
    public static void putByte(byte[] target, long offset, byte value) {
        UNSAFE.putByte(target, offset, value);
    }

    /**
     * getUnsafe, get and unsafe return the same cached instance, null when unavailable.
     */
    public static final Unsafe getUnsafe() {
        return UNSAFE;
    }

    public static final Unsafe get() {
        return UNSAFE;
    }

    public static final Unsafe unsafe() {
        return UNSAFE;
    }

    public static Field[] getFieldOffsets(List<Field> fields) {
        // toArray gives a new array, so sorting by FieldOffsetComparator leaves the caller's list
        // in its order.
        Field[] out = fields.toArray(new Field[0]);
        Arrays.sort(out, new FieldOffsetComparator());
        // With error logging on, each field is logged in list order with its objectFieldOffset,
        // which needs UNSAFE non-null.
        for (Field field : fields) {
            if (Logger5.errorEnabled) {
                // The message joins a prefix, the field name, a middle text and the offset, logged
                // under a tag built separately.
                StringBuilder builder = new StringBuilder()
                        .append(APIUtils.decodeAsciiXor("", (short) (SecureRandomSource.getSeedInt() ^ 14875))).append(field.getName());
                short seed = (short) (KeyProviderI.getKeyValue() ^ 51628);
                short seed2 = (short) (KeyProviderI.getKeyValue() ^ 32878);
                int[] decoded = new int["".length()];
                CodePointIterator codePointIterator = new CodePointIterator("");
                int i = 0;
                while (codePointIterator.hasNext()) {
                    int nextCodePoint = codePointIterator.nextCodePoint();
                    CharCodec forCodePoint = CharCodec.forCodePoint(nextCodePoint);
                    int index = forCodePoint.getIndex(nextCodePoint);
                    short[] table = DecodeTable.table;
                    decoded[i] = forCodePoint.toChar(index - (table[i % table.length] ^ ((i * seed2) + seed)));
                    i++;
                }
                String str = builder.append(new String(decoded, 0, i)).append(getUnsafe().objectFieldOffset(field)).toString();
                short seed3 = (short) (KeyProviderB.getKeyValue() ^ 60664);
                int[] tagChars = new int["".length()];
                CodePointIterator codePointIterator2 = new CodePointIterator("");
                int i2 = 0;
                while (codePointIterator2.hasNext()) {
                    int nextCodePoint2 = codePointIterator2.nextCodePoint();
                    CharCodec forCodePoint2 = CharCodec.forCodePoint(nextCodePoint2);
                    tagChars[i2] = forCodePoint2.toChar(forCodePoint2.getIndex(nextCodePoint2) - (seed3 + i2));
                    i2++;
                }
                Logger5.errorWithTag(new String(tagChars, 0, i2), str);
            }
        }
        return out;
    }

    public static final ByteBuffer newDirectBuffer(long address, int size) {
        // Returns null instead of throwing when no constructor was found at startup.
        if (DIRECT_BUFFER_CONSTRUCTOR == null) {
            return null;
        }
        try {
            // Wraps memory at address with capacity size; the null third argument fills the Object
            // parameter.
            return (ByteBuffer) DIRECT_BUFFER_CONSTRUCTOR.newInstance(Long.valueOf(address), Integer.valueOf(size), null);
        } catch (Exception e) {
            // Reflection failures are rethrown as RuntimeException with the address appended and
            // the original exception as cause.
            StringBuilder append = new StringBuilder();
            short key = (short) (KeyProviderB.getKeyValue() ^ 46190);
            short key2 = (short) (KeyProviderB.getKeyValue() ^ 45818);
            int[] decoded = new int["".length()];
            CodePointIterator codePointIterator = new CodePointIterator("");
            int i = 0;
            while (codePointIterator.hasNext()) {
                int nextCodePoint = codePointIterator.nextCodePoint();
                CharCodec forCodePoint = CharCodec.forCodePoint(nextCodePoint);
                decoded[i] = forCodePoint.toChar(forCodePoint.getIndex(nextCodePoint) - ((i * key2) ^ key));
                i++;
            }
            throw new RuntimeException(append.append(new String(decoded, 0, i)).append(address).toString(), e);
        }
    }

    public static void freeDirectBuffer(ByteBuffer buf) {
        // Null and heap buffers are ignored, as is the call when Unsafe is missing; invokeCleaner
        // throws IllegalArgumentException for a slice or duplicate, and the buffer must not be
        // used after release.
        if (buf != null && buf.isDirect()) {
            Unsafe unsafe = getUnsafe();
            if (unsafe != null) {
                unsafe.invokeCleaner(buf);
            }
        }
    }
}
