/*
 * Decodes UPC-E barcodes. decodeMiddle reads up to six digits and records which ones used G
 * patterns as a parity bit mask. appendParityDigits turns that mask into a leading number-system
 * digit and a trailing check digit by searching parityTable. The checksum is verified by first
 * expanding the code to UPC-A with convertToUpcA and then using the inherited UPC check.
 */
package app.core;

public final class UpcEReader extends UpcEanReader {

  // Guard pattern that closes a UPC-E symbol.
  public static final int[] unitPattern = {1, 1, 1, 1, 1, 1};

  public static final int[][] parityTable = {};

  public final int[] counters = new int[4];

  @Override
  public int decodeMiddle(BitRow row, int[] startRange, StringBuilder result)
      throws NotFoundException {
    // Reuses the instance's counters array instead of allocating per row, so one reader instance
    // should not decode two rows at the same time.
    int[] counters = this.counters;
    counters[0] = 0;
    counters[1] = 0;
    counters[2] = 0;
    counters[3] = 0;
    int end = row.getSize();
    int rowOffset = startRange[1];

    int parityBits = 0;

    // The loop stops early if the row ends, in which case fewer than six digits are appended.
    for (int x = 0; x < 6 && rowOffset < end; x++) {
      int bestMatch = decodeDigit(row, counters, rowOffset, L_AND_G_PATTERNS_REVERSED);
      // decodeDigit reports G-pattern matches as 10 or more, so the remainder modulo 10 is the
      // digit itself.
      result.append((char) ('0' + bestMatch % 10));
      // decodeDigit leaves the bar widths of the matched digit in counters, so their sum moves
      // rowOffset to the next digit.
      for (int counter : counters) {
        rowOffset += counter;
      }
      if (bestMatch >= 10) {
        // The first digit sets bit 5 and the sixth sets bit 0. For example, G-coded second and
        // fourth digits (x = 1 and x = 3) give 16 | 4 = 20.
        parityBits |= 1 << (5 - x);
      }
    }
    appendParityDigits(result, parityBits);
    return rowOffset;
  }

  @Override
  public int[] decodeEnd(BitRow row, int endStart) throws NotFoundException {
    return findGuardPattern(row, endStart, true, unitPattern);
  }

  @Override
  public boolean checkChecksum(String s) throws ChecksumException {
    return super.checkChecksum(convertToUpcA(s));
  }

  /**
   * Tries parity map 0 and then map 1, digit 0 to 9. On the first exact match, the map index is
   * inserted as the leading digit and the digit index is appended as the check digit. If nothing
   * matches, NotFoundException is thrown.
   */
  public static void appendParityDigits(StringBuilder processingErrorStringList, int parityBits)
      throws NotFoundException {
    for (int parityMap = 0; parityMap <= 1; parityMap++) {
      for (int digit = 0; digit < 10; digit++) {
        if (parityBits == parityTable[parityMap][digit]) {
          processingErrorStringList.insert(0, (char) ('0' + parityMap));
          processingErrorStringList.append((char) ('0' + digit));
          return;
        }
      }
    }
    throw NotFoundException.getNotFoundInstance();
  }

  @Override
  public BarcodeFormat getBarcodeFormat() {
    return BarcodeFormat.UPC_E;
  }

  /**
   * Input needs at least seven characters, since getChars copies characters 1 to 6 and throws
   * otherwise. The first character is copied unchanged, and the sixth copied character chooses the
   * expansion rule below.
   */
  public static String convertToUpcA(String upce) {
    char[] upceChars = new char[6];
    upce.getChars(1, 7, upceChars, 0);
    StringBuilder result = new StringBuilder(12);
    result.append(upce.charAt(0));
    char lastChar = upceChars[5];

    // Decode the fillers inserted into the expanded code.
    short paddingKey = (short) (MaskSeed.value() ^ 0xffffd858);
    int[] paddingCodes = new int["?@ABC".length()];
    CodePointReader paddingReader = new CodePointReader("?@ABC");
    int paddingCount = 0;
    while (paddingReader.hasNext()) {
      int codePoint = paddingReader.next();
      GlyphMap glyphs = GlyphMap.of(codePoint);
      paddingCodes[paddingCount] =
          glyphs.fromOrdinal(glyphs.toOrdinal(codePoint) - (paddingKey + paddingKey + paddingCount));
      paddingCount++;
    }
    String padding = new String(paddingCodes, 0, paddingCount);
    short innerKey = (short) (ShiftSeed.value() ^ 0xfffff07b);
    short innerStep = (short) (ShiftSeed.value() ^ 0xffffe777);
    int[] innerCodes = new int["".length()];
    CodePointReader innerReader = new CodePointReader("");
    int innerCount = 0;
    while (innerReader.hasNext()) {
      int codePoint = innerReader.next();
      GlyphMap glyphs = GlyphMap.of(codePoint);
      innerCodes[innerCount] =
          glyphs.fromOrdinal(glyphs.toOrdinal(codePoint) - (innerCount * innerStep ^ innerKey));
      innerCount++;
    }
    String innerPadding = new String(innerCodes, 0, innerCount);

    // Example: for "01234501", the copied characters are "123450" and lastChar is '0'. The result
    // is "0", "12", "0", innerPadding, "345", then the check digit "1".
    switch (lastChar) {
      case '0','1','2' -> {
        result.append(upceChars, 0, 2);
        result.append(lastChar);
        result.append(innerPadding);
        result.append(upceChars, 2, 3);
      }
      case '3' -> {
        result.append(upceChars, 0, 3);
        result.append(padding);
        result.append(upceChars, 3, 2);
      }
      case '4' -> {
        result.append(upceChars, 0, 4);
        result.append(padding);
        result.append(upceChars[4]);
      }
      default -> {
        result.append(upceChars, 0, 5);
        result.append(innerPadding);
        result.append(lastChar);
      }
    }
    // An eighth character, the check digit, is carried over when present.
    if (upce.length() >= 8) {
      result.append(upce.charAt(7));
    }
    return result.toString();
  }

}
