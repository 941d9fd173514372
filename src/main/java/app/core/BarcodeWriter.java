package app.core;

import java.util.Map;

/**
 * Base class for writers that render a barcode as a row of bars.
 */
public abstract class BarcodeWriter implements Writer2 {

  @Override
  public final BinaryBitmapSource encode(String contents, BarcodeFormat format, int width, int height)
      throws ValidationException {
    return encodeWithHints(contents, format, width, height, null);
  }

  @Override
  public BinaryBitmapSource encodeWithHints(String contents, BarcodeFormat format,
                                    int width, int height, Map<EncodeHint,?> hints)
      throws ValidationException {

    if (contents.isEmpty()) {
      short key = (short) (KeySource.key() ^ 0xfffff6e9);
      int[] codePoints = new int["".length()];
      CodePointReader reader = new CodePointReader("");
      int count = 0;
      while (reader.hasNext()) {
        int codePoint = reader.next();
        CharShifter shifter = CharShifter.forCodePoint(codePoint);
        int value = shifter.decode(codePoint);
        short[] table = KeyTable.values;
        codePoints[count] = shifter.encode((table[count % table.length] ^ key + key + count) + value);
        count++;
      }
      throw new IllegalArgumentException(new String(codePoints, 0, count));
    }

    if (width < 0 || height < 0) {
      throw new IllegalArgumentException( CryptoUtil2.decodeStringWithPrefixAndShift("", (short) (RandomState.getSeed() ^ 0x3f2e), (short) (RandomState.getSeed() ^ 0x7424)) +
          width + 'x' + height);
    }

    int sidesMargin = getDefaultMargin();
    if (hints != null && hints.containsKey(EncodeHint.MARGIN)) {
      sidesMargin = Integer.parseInt(hints.get(EncodeHint.MARGIN).toString());
    }

    boolean[] code = encodeBits(contents);
    return renderBits(code, width, height, sidesMargin);
  }

  /**
   * Returns a set of bits, starting with index 0, that represent how
   * to draw a barcode for the given string at a nominal 1 pixel width.
   */
  public abstract boolean[] encodeBits(String blah);

  /**
   * @return the set minimum margin on each side of the barcode
   */
  public int getDefaultMargin() {
    return 10;
  }

  /**
   * Renders the bits into a matrix of at least the requested size, each bit scaled to the
   * same width and the whole code centred horizontally.
   */
  public static BinaryBitmapSource renderBits(boolean[] code, int width, int height, int sidesMargin) {

    int inputWidth = code.length;
    int fullWidth = inputWidth + sidesMargin;
    int outputWidth = Math.max(width, fullWidth);
    int outputHeight = Math.max(1, height);

    int multiple = (outputWidth / fullWidth);
    int leftPadding = (outputWidth - (inputWidth * multiple)) / 2;

    BinaryBitmapSource output = new BinaryBitmapSource(outputWidth, outputHeight);
    for (int inputX = 0, outputX = leftPadding; inputX < inputWidth; inputX++, outputX += multiple) {
      if (code[inputX]) {
        output.setRegion(outputX, 0, multiple, outputHeight);
      }
    }

    return output;
  }

  /**
   * Writes alternating runs of the given lengths from pos on and returns the total length written.
   */
  public static int fillRuns(boolean[] output, int pos, int[] runs, boolean colour) {
    int current = pos;
    for (int run : runs) {
      for (int i = 0; i < run; i++) {
        output[current] = colour;
        current++;
      }
      colour = !colour;
    }
    return current - pos;
  }

  public static int appendPattern(boolean[] output, int pos, int[] runs, boolean colour) {
    return fillRuns(output, pos, runs, colour);
  }
}
