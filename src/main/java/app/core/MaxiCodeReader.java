/*
 * Decodes MaxiCode only from images marked as pure barcodes. getPrimitiveWithConfig takes the
 * bitmap's matrix, resamples its enclosing rectangle into a 30 by 33 module grid with sampleGrid,
 * and passes that grid to ErrorCorrectedDecoder. The result carries the decoded text and bytes, an
 * empty point array and, when present, the error correction level.
 */
package app.core;

import java.util.Map;

/**
 * Reads MaxiCode barcodes; only pure barcodes are supported.
 */
public final class MaxiCodeReader implements PrimitiveFactory4 {

  public static final int GRID_WIDTH = 30;
  public static final int GRID_HEIGHT = 33;
  public static final Point2[] NO_POINTS = new Point2[0];

  public final ErrorCorrectedDecoder detector = new ErrorCorrectedDecoder();

  @Override
  public DataPacket getPrimitive(BinaryBitmap image) throws NotFoundException, PreallocatedException, ChecksumException {
    return getPrimitiveWithConfig(image, null);
  }

  @Override
  public DataPacket getPrimitiveWithConfig(BinaryBitmap image, Map<DecodeHintType, ?> hints)
      throws NotFoundException, PreallocatedException, ChecksumException {

    // Null hints, or hints without PURE_BARCODE, fail at once with NotFoundException.
    if (hints == null || !hints.containsKey(DecodeHintType.PURE_BARCODE)) {
      throw NotFoundException.getInstance();
    }

    BinaryBitmapSource matrix = image.getMatrix();
    matrix = sampleGrid(matrix);

    EncodedData decoderResult = detector.decode(matrix, hints);
    DataPacket result = new DataPacket(decoderResult.getText(),
                               decoderResult.getData(),
                               NO_POINTS,
                               BarcodeFormat.MAXICODE);

    String ecLevel = decoderResult.getEcLevel();
    if (ecLevel != null) {
      result.putExtra(ResultMetadataType.ERROR_CORRECTION_LEVEL, ecLevel);
    }
    return result;
  }

  @Override
  public void reset() {
    // do nothing
  }

  public static BinaryBitmapSource sampleGrid(BinaryBitmapSource image) throws NotFoundException {

    // The rectangle is read as left, top, width, height; without one there is nothing to sample.
    int[] enclosingRectangle = image.getRect();
    if (enclosingRectangle == null) {
      throw NotFoundException.getInstance();
    }

    int left = enclosingRectangle[0];
    int top = enclosingRectangle[1];
    int width = enclosingRectangle[2];
    int height = enclosingRectangle[3];

    BinaryBitmapSource bits = new BinaryBitmapSource(GRID_WIDTH, GRID_HEIGHT);
    for (int y = 0; y < GRID_HEIGHT; y++) {
      // Samples the vertical centre of each module row. With height 66, row 0 maps to top + 33/33
      // = top + 1, the middle of a two-pixel row.
      int iy = top + (y * height + height / 2) / GRID_HEIGHT;
      for (int x = 0; x < GRID_WIDTH; x++) {
        // odd rows are shifted by half a module
        int xOffset = x * width + width / 2 + (y & 0x01) * width / 2;
        int ix = left + xOffset / GRID_WIDTH;
        if (image.get(ix, iy)) {
          bits.set(x, y);
        }
      }
    }
    return bits;
  }

}
