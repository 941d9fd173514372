/*
 * Decodes the eight digits between the guards of an EAN-8 row: four digits, the middle guard, then
 * four more, each appended to the result as a character.
 */
package app.core;

/**
 * <p>Implements decoding of the EAN-8 UPC/EAN format.</p>
 */
public final class EAN8Reader extends UpcEanReader {

  /**
   * Widths of the four bars and spaces of the digit being read. This array is a field, so it is
   * shared by every call on one reader.
   */
  public final int[] counters = new int[4];

  @Override
  public int decodeMiddle(BitRow row,
                             int[] startRange,
                             StringBuilder result) throws NotFoundException {
    int[] counters = this.counters;
    counters[0] = 0;
    counters[1] = 0;
    counters[2] = 0;
    counters[3] = 0;
    int end = row.getSize();
    int rowOffset = startRange[1];

    // After each digit, rowOffset advances by the sum of its four widths; the loop also stops
    // early if the row ends.
    for (int x = 0; x < 4 && rowOffset < end; x++) {
      int bestMatch = decodeDigit(row, counters, rowOffset, L_AND_G_PATTERNS);
      result.append((char) ('0' + bestMatch));
      for (int counter : counters) {
        rowOffset += counter;
      }
    }

    int[] middleRange = findGuardPattern(row, rowOffset, true, MIDDLE_PATTERN);
    rowOffset = middleRange[1];

    for (int x = 0; x < 4 && rowOffset < end; x++) {
      int bestMatch = decodeDigit(row, counters, rowOffset, L_AND_G_PATTERNS);
      result.append((char) ('0' + bestMatch));
      for (int counter : counters) {
        rowOffset += counter;
      }
    }

    // Returns the offset just past the last digit, where the end guard is expected to start.
    return rowOffset;
  }

  @Override
  public BarcodeFormat getBarcodeFormat() {
    return BarcodeFormat.EAN_8;
  }

}
