/*
 * Formats any segment by appending one fixed text, computed at each call from a KeySource-derived
 * key whatever the index, and passes scanned values through unchanged.
 */
package app.core;

public final class ReservedFormat extends AbstractSegmentedCode {

  public ReservedFormat(BitRow formatterSource) {
    super(formatterSource);
  }

  @Override
  public void appendSegment(StringBuilder formatBuilder, int segmentIndex) {
    // decodes the obfuscated text and appends it
    short key = (short) (KeySource.value() ^ 0xb7e);
    int[] codePoints = new int["".length()];
    CodePointReader reader = new CodePointReader("");
    int count = 0;
    while (reader.hasNext()) {
      int codePoint = reader.next();
      CharShifter shifter = CharShifter.of(codePoint);
      // Each offset is lowered by the key plus the character's index.
      codePoints[count] = shifter.fromOffset(shifter.toOffset(codePoint) - (key + count));
      count++;
    }
    formatBuilder.append(new String(codePoints, 0, count));
  }

  @Override
  public int normalizeValue(int scannedValue) {
    return scannedValue;
  }

}
