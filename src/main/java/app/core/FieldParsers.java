/*
 * Central table of shared codec instances plus byte helpers for little-endian unsigned integers
 * and UUID text. The static fields are set once at class load in textual order, and the validation
 * pattern is compiled then. formatUuid hex-encodes five byte groups and fills them into a format
 * text; isValid and matchesPattern both test a whole string against that pattern.
 */
package app.core;

import java.util.Arrays;
import java.util.UUID;
import java.util.regex.Pattern;

public class FieldParsers {
    public static final Codec3<DeviceMode> ANY_STRING_PARSER = new PowerLevelConverter();
    public static final Codec3<SerializerContext> SERIALIZER_PARSER = new MotionStateSerializer();
    /**
     * Not final, unlike the other fields: a reassignment reaches only code that reads the field
     * afterwards, not values captured earlier.
     */
    public static Codec3<ConditionalMode> CONDITIONAL_MODE_PARSER = new PowerStateCodec();
    public static final Codec3<BeaconType> BEACON_TYPE_PARSER = new EddystoneFrameCodec();
    public static final Codec3<Boolean> BOOLEAN_FLAG_PARSER = new BooleanFlagCodec();
    public static final Codec3<Boolean> BOOLEAN_PARSER = new BooleanConverter();
    public static final Codec3<Boolean> BOOLEAN_PARSER_B = new FlagBitCodec();
    /**
     * A second BooleanConverter instance, separate from BOOLEAN_PARSER rather than an alias of it.
     */
    public static final Codec3<Boolean> BOOLEAN_PARSER_C = new BooleanConverter();
    public static final Codec3<Float> FLOAT_BYTE_PARSER = new FloatByteCodec();
    public static final Codec3<Float> FLOAT_PARSER = new FloatCodec();
    public static final Codec3<Float> FLOAT_PARSER_B = new TemperatureCodec();
    public static final Codec3<Float> FLOAT_SERIALIZER_PARSER = new FloatSerializer();
    public static final Codec3<Integer> INTEGER_PARSER = new IntegerCodec2();
    public static final Codec3<Integer> INTEGER_PARSER_B = new IntegerCodec();
    public static final Codec3<Integer> INTEGER_PARSER_C = new IntegerCodecD();
    public static final Codec3<Integer> INTEGER_PARSER_D = new IntegerCodecE();
    public static final Codec3<Long> LONG_PARSER = new LongCodec();
    /**
     * Alias: the same instance as INTEGER_PARSER_C, so identity checks treat the two as one codec.
     */
    public static final Codec3<Integer> INTEGER = INTEGER_PARSER_C;
    public static final Pattern VALIDATION_PATTERN = Pattern.compile(ReflectionUtil.decryptString("",
            (short) (SeedTable.getSeed() ^ 0xffffcd47), (short) (SeedTable.getSeed() ^ 0xffffe4fb)));
    public static final Codec3<String> STRING_PARSER = new StringCodec();
    public static final Codec3<String> STRING_PARSER_B = new Encoding();
    public static final Codec3<String> STRING_PARSER_C = new StringCodec2();
    public static final Codec3<UUID> UUID_PARSER = new UuidAdapter();

    /**
     * Masks off the sign: byte -1 gives 255, byte 127 stays 127.
     */
    public static int unsignedValue(byte b) {
        return b & 255;
    }

    public static long readUint32LE(byte[] bArr) {
        // Little-endian: bytes {0x01,0x02,0x00,0x00} give 0x0201 = 513. The top byte is widened to
        // long before shifting, so {0,0,0,0xFF} gives 4278190080 rather than a negative int. Needs
        // at least 4 bytes; any later bytes are ignored.
        return (long) (((unsignedValue(bArr[0]) + (unsignedValue(bArr[1]) << 8)) + (unsignedValue(bArr[2]) << 16)) + ((long) unsignedValue(bArr[3]) << 24));
    }

    public static int readUint16(byte[] bArr) {
        // Same result as readUint16LE, with no other byte order involved.
        return readUint16LE(bArr);
    }

    public static int readUint16LE(byte[] bArr) {
        // Little-endian: {0x34,0x12} gives 0x1234 = 4660; the range is 0 to 65535 and only the
        // first two bytes are read.
        return unsignedValue(bArr[0]) + (unsignedValue(bArr[1]) << 8);
    }

    public static long readUint32(byte[] bArr) {
        return readUint32LE(bArr);
    }

    public static int toUnsignedInt(byte b) {
        return unsignedValue(b);
    }

    public static String toUuidString(byte[] bArr) {
        return formatUuid(bArr);
    }

    /**
     * Splits the first 16 bytes into groups of 4, 2, 2, 2 and 6, hex-encodes each through
     * ByteRange and passes the five strings as format arguments; bytes past index 15 are ignored.
     */
    public static String formatUuid(byte[] bArr) {
        Object[] objArr = new Object[5];
        objArr[0] = ByteRange.fromBytes(Arrays.copyOfRange(bArr, 0, 4)).toHex();
        objArr[1] = ByteRange.fromBytes(Arrays.copyOfRange(bArr, 4, 6)).toHex();
        objArr[2] = ByteRange.fromBytes(Arrays.copyOfRange(bArr, 6, 8)).toHex();
        objArr[3] = ByteRange.fromBytes(Arrays.copyOfRange(bArr, 8, 10)).toHex();
        objArr[4] = ByteRange.fromBytes(Arrays.copyOfRange(bArr, 10, 16)).toHex();
        // Decodes the format text one code point at a time.
        short key = (short) (SeedHolder.getSeed() ^ 0x15e3);
        int[] codes = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int index = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            CharMapper mapper = CharMapper.of(codePoint);
            codes[index] = mapper.fromValue(mapper.toValue(codePoint) - (key + index));
            index++;
        }
        return String.format(new String(codes, 0, index), objArr);
    }

    public static boolean isValid(String str) {
        return matchesPattern(str);
    }

    public static boolean matchesPattern(String str) {
        // matches() requires the whole string to fit the pattern, not just a substring; a null
        // argument throws NullPointerException.
        return VALIDATION_PATTERN.matcher(str).matches();
    }
}
