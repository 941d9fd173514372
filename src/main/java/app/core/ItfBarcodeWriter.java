/*
 * Encodes an even-length digit string as an ITF barcode, a boolean array with one entry per module
 * that starts with a bar. encodeWithHints rejects every format but ITF and passes the rest to the
 * base writer, which calls encodeBits. encodeBits checks the length, writes the start pattern,
 * interleaves each pair of digits and ends with the end pattern.
 */
package app.core;

import java.util.Map;

/**
 * This is a writer that only encodes the ITF format.
 */
public final class ItfBarcodeWriter extends BarcodeWriter {
  public static final int[] START_PATTERN = {1, 1, 1, 1};
  public static final int[] END_PATTERN = {3, 1, 1};
  public static final int NARROW = 1;
  public static final int WIDE = 3;

  /** The widths of the five elements of each digit, the reader's three-module rows. */
  public static final int[][] DIGIT_PATTERNS = ITFReader.PATTERNS;

  @Override
  public BinaryBitmapSource encodeWithHints(String contents, BarcodeFormat format,
                                         int width, int height, Map<EncodeHint,?> hints) throws ValidationException {
    // Any other format throws IllegalArgumentException, with the format appended to the message.
    if (format != BarcodeFormat.ITF) {
      short key = (short) (TextSeed.get() ^ 0x5268);
      // Decode the message one code point at a time.
      int[] codes = new int["".length()];
      CodePointCursor cursor = new CodePointCursor("");
      int count = 0;
      while (cursor.hasNext()) {
        int codePoint = cursor.next();
        GlyphMapper mapper = GlyphMapper.of(codePoint);
        codes[count] = mapper.fromIndex(key + count + mapper.toIndex(codePoint));
        count++;
      }
      throw new IllegalArgumentException(new String(codes, 0, count) + format);
    }
    return super.encodeWithHints(contents, format, width, height, hints);
  }

  @Override
  public boolean[] encodeBits(String contents) {
    int length = contents.length();
    // Digits are encoded in pairs, so an odd count is rejected.
    if (length % 2 != 0) {
      short key = (short) (OffsetSeed.get() ^ 0x6101);
      short offset = (short) (OffsetSeed.get() ^ 0x4a10);
      // Decode the message one code point at a time.
      int[] codes = new int["".length()];
      CodePointCursor cursor = new CodePointCursor("");
      int count = 0;
      while (cursor.hasNext()) {
        int codePoint = cursor.next();
        GlyphMapper mapper = GlyphMapper.of(codePoint);
        codes[count] = mapper.fromIndex(key + count + mapper.toIndex(codePoint) - offset);
        count++;
      }
      throw new IllegalArgumentException(new String(codes, 0, count));
    }
    // More than 80 digits is rejected, with the length appended to the message.
    if (length > 80) {
      throw new IllegalArgumentException(TextCodec.decodeString("", (short) (TextSeed.get() ^ 0x7e1d)) + length);
    }

    // Start and end patterns take 4 and 5 modules, and each ITF digit's five widths sum to 9; so
    // "12" gives 9 + 18 = 27 entries.
    boolean[] result = new boolean[9 + 9 * length];
    int pos = appendPattern(result, 0, START_PATTERN, true);
    for (int i = 0; i < length; i += 2) {
      // A non-digit yields -1 and fails on the DIGIT_PATTERNS lookup.
      int one = Character.digit(contents.charAt(i), 10);
      int two = Character.digit(contents.charAt(i + 1), 10);
      int[] encoding = new int[10];
      // Even slots take the first digit's widths and odd slots the second's; as the pattern starts
      // on a bar, the first digit forms the bars and the second the spaces.
      for (int j = 0; j < 5; j++) {
        encoding[2 * j] = DIGIT_PATTERNS[one][j];
        encoding[2 * j + 1] = DIGIT_PATTERNS[two][j];
      }
      // pos advances by the width appendPattern returns, here 18 modules per pair.
      pos += appendPattern(result, pos, encoding, true);
    }
    appendPattern(result, pos, END_PATTERN, true);

    return result;
  }
}
