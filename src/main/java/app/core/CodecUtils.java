/*
 * Holds shared Codec3 instances, one per value type or byte layout, plus small helpers. The
 * helpers check a string against a fixed pattern, read little-endian unsigned integers from byte
 * arrays and format 16 bytes as a UUID-style string. Each codec constant is created once, when the
 * class initializes, and every caller gets the same instance.
 */
package app.core;

import java.util.Arrays;
import java.util.Date;
import java.util.UUID;
import java.util.regex.Pattern;

public class CodecUtils {
  /**
   * The pattern text comes from CryptoUtil.decode with two keys derived from RandomState's seed,
   * so loading this class calls RandomState and compiles the pattern.
   */
  public static final Pattern PATTERN = Pattern.compile(CryptoUtil.decode("",
      (short) (RandomState.getSeed() ^ 0x6f89), (short) (RandomState.getSeed() ^ 0x38dd)));

  public static final Codec3<Boolean> BOOLEAN_CODEC_A = new BooleanConverter();
  public static final Codec3<String> DELIMITED_CODEC = new StringSerializer2();
  public static final Codec3<Byte> BYTE_CODEC = new ByteCodec3();
  public static final Codec3<byte[]> BYTES_CODEC = new RawBytesCodec();
  public static final Codec3<Version> VERSION_CODEC = new TextSerializer();
  public static final Codec3<Integer> INT_CODEC_A = new IntegerCodec3();
  public static final Codec3<Integer> INT_CODEC_B = new ByteIntegerCodec();
  public static final Codec3<Integer> INT_CODEC_C = new IntCharacteristicCodec();
  public static final Codec3<Date> DATE_CODEC = new DateCodec();
  public static final Codec3<String> ADDRESS_CODEC = new AddressCodec();
  public static final Codec3<Integer> INT_CODEC_D = new IntegerCodec();
  public static final Codec3<TimeRange> TIME_RANGE_CODEC = new PairSerializer();
  public static final Codec3<Integer> INT_CODEC_E = new ByteIntCodec();
  public static final Codec3<Integer> INT_CODEC_F = new ByteToIntCodec();
  public static final Codec3<Float> FIXED_POINT_CODEC_A = new FloatCodec();
  public static final Codec3<Float> FIXED_POINT_CODEC_B = new FixedPointFloatCodec();
  public static final Codec3<Float> FIXED_POINT_CODEC_C = new FloatValueCodec();
  public static final Codec3<String> DELIMITED_CODEC_B = new HexTokenCodec();
  public static final Codec3<String> DELIMITED_CODEC_C = new HexSerializer();
  public static final Codec3<StructValue> STRUCT_VALUE_CODEC = new StructValueCodec();
  public static final Codec3<String> NULL_TERMINATED_CODEC = new StringCodec();
  public static final Codec3<String> LENGTH_PREFIXED_CODEC = new StringByteCodec();
  public static final Codec3<UUID> UUID_CODEC = new UuidAdapter();
  public static final Codec3<NdefMessageHolder> NDEF_MESSAGE_CODEC = new ValidatingCodec();
  /**
   * These later names are aliases for instances created above. BOOLEAN_CODEC is BOOLEAN_CODEC_A,
   * ISS_CODEC is VERSION_CODEC, STRING_CODEC and STRING_CODEC_D are both DELIMITED_CODEC, and
   * STRING_CODEC_E is LENGTH_PREFIXED_CODEC.
   */
  public static final Codec3<Boolean> BOOLEAN_CODEC = BOOLEAN_CODEC_A;
  public static final Codec3<Version> ISS_CODEC = VERSION_CODEC;
  public static final Codec3<String> STRING_CODEC = DELIMITED_CODEC;
  public static final Codec3<String> STRING_CODEC_D = DELIMITED_CODEC;
  public static final Codec3<String> STRING_CODEC_E = LENGTH_PREFIXED_CODEC;

  /**
   * Delegates to matchesPattern. The whole string must match the pattern, not just a part of it,
   * and a null value makes Pattern.matcher throw.
   */
  public static boolean isValid(String value) {
    return matchesPattern(value);
  }

  public static boolean matchesPattern(String value) {
    return PATTERN.matcher(value).matches();
  }

  public static int readUnsignedShort(byte[] data) {
    return readUnsignedShortLE(data);
  }

  /**
   * Masking removes sign extension, so (byte) -1 becomes 255 rather than -1.
   */
  public static int toUnsignedInt(byte value) {
    return value & 0xFF;
  }

  public static long readUnsignedInt(byte[] data) {
    return readUnsignedIntLE(data);
  }

  public static int readUnsignedShortLE(byte[] data) {
    // Only data[0] and data[1] are read, and any extra bytes are ignored. Shorter arrays throw
    // ArrayIndexOutOfBoundsException. Example: {0x34, 0x12} gives 0x34 + (0x12 << 8) = 0x1234 =
    // 4660.
    return toUnsignedInt(data[0]) + (toUnsignedInt(data[1]) << 8);
  }

  public static long readUnsignedIntLE(byte[] data) {
    // The top byte is widened to long before the shift, because an int shift by 24 of a byte 0x80
    // or higher would turn negative. Example: {0, 0, 0, 0x80} gives 2147483648.
    return toUnsignedInt(data[0]) + (toUnsignedInt(data[1]) << 8) + (toUnsignedInt(data[2]) << 16)
        + ((long) toUnsignedInt(data[3]) << 24);
  }

  /**
   * Unlike the shared constants, each call creates a new BooleanBitCodec.
   */
  public static Codec3<Boolean> createBooleanReader(int bitCount) {
    return new BooleanBitCodec(bitCount);
  }

  public static String formatUuid(byte[] uuidMsb) {
    // Splits the first 16 bytes into groups of 4, 2, 2, 2 and 6 bytes, the usual 8-4-4-4-12 hex
    // layout of a UUID. Each group is turned into hex by ByteRange.
    Object[] uuid = new Object[] {ByteRange.of(Arrays.copyOfRange(uuidMsb, 0, 4)).toHexString(),
        ByteRange.of(Arrays.copyOfRange(uuidMsb, 4, 6)).toHexString(),
        ByteRange.of(Arrays.copyOfRange(uuidMsb, 6, 8)).toHexString(),
        ByteRange.of(Arrays.copyOfRange(uuidMsb, 8, 10)).toHexString(),
        ByteRange.of(Arrays.copyOfRange(uuidMsb, 10, 16)).toHexString()};
    // The format string is rebuilt on every call by subtracting (key XOR index) from each code
    // point. The key is derived from RandomState's seed.
    short key =
        (short) (RandomState.getSeed() ^ 0x423b);
    int[] codePoints = new int["".length()];
    CodePointReader reader = new CodePointReader("");
    int i = 0;
    while (reader.hasNext()) {
      int codePoint = reader.next();
      CharCodec codec = CharCodec.forCodePoint(codePoint);
      codePoints[i] = codec.encode(codec.decode(codePoint) - (key ^ i));
      i++;
    }

    // The five hex groups are passed to String.format as arguments, in order.
    return String.format(new String(codePoints, 0, i), uuid);
  }
}
