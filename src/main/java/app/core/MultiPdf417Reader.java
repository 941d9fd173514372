/*
 * Finds PDF417 symbols in a binary image and turns each one into a DataPacket. decodeAll does the
 * work: the finder detector returns a bit matrix and one point array per symbol, codeword width
 * bounds are estimated from those points, and each symbol is decoded and given metadata. The
 * single-result methods return the first packet. The array methods return every packet and report
 * checksum and preallocated failures as NotFoundException.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * This implementation can detect and decode multiple PDF417 barcodes in an image.
 */
public final class MultiPdf417Reader implements PrimitiveFactory4, BarcodeReader2 {

  @Override
  public DataPacket getPrimitive(BinaryBitmap image) throws NotFoundException, ChecksumException, PreallocatedException {
    return getPrimitiveWithConfig(image, null);
  }

  @Override
  public DataPacket getPrimitiveWithConfig(BinaryBitmap image, Map<DecodeHintType,?> hints)
          throws NotFoundException, ChecksumException, PreallocatedException {
    DataPacket[] result = decodeAll(image, hints, false);
    // An empty array means no pattern was found, so the single-result path throws not found
    // instead of indexing past the end.
    if (result == null || result.length == 0 || result[0] == null) {
      throw NotFoundException.getInstance();
    }
    return result[0];
  }

  @Override
  public DataPacket[] decode(BinaryBitmap image) throws NotFoundException {
    return decodeWithHints(image, null);
  }

  @Override
  public DataPacket[] decodeWithHints(BinaryBitmap image, Map<DecodeHintType,?> hints) throws NotFoundException {
    try {
      return decodeAll(image, hints, true);
    } catch (ChecksumException | PreallocatedException ignored) {
      throw NotFoundException.getInstance();
    }
  }

  @Override
  public void reset() {
    // do nothing
  }

  /**
   * A missing corner counts as 0, so it can never be the largest width.
   */
  public static int getMaxWidth(Point2 p1, Point2 p2) {
    if (p1 == null || p2 == null) {
      return 0;
    }
    return (int) Math.abs(p1.getX() - p2.getX());
  }

  public static int getMinWidth(Point2 p1, Point2 p2) {
    if (p1 == null || p2 == null) {
      return Integer.MAX_VALUE;
    }
    return (int) Math.abs(p1.getX() - p2.getX());
  }

  /**
   * Point 0 is paired with point 4 and point 1 with point 5 as they stand. The pairs 6 to 2 and 7
   * to 3 are scaled by 17/18 in integer arithmetic, so a 180-pixel span becomes 3060 / 18 = 170.
   */
  public static int getMaxCodewordWidth(Point2[] p) {
    return Math.max(
        Math.max(getMaxWidth(p[0], p[4]), getMaxWidth(p[6], p[2]) * 17 / 18),
        Math.max(getMaxWidth(p[1], p[5]), getMaxWidth(p[7], p[3]) * 17 / 18));
  }

  public static int getMinCodewordWidth(Point2[] p) {
    return Math.min(
        Math.min(getMinWidth(p[0], p[4]), getMinWidth(p[6], p[2]) * 17 / 18),
        Math.min(getMinWidth(p[1], p[5]), getMinWidth(p[7], p[3]) * 17 / 18));
  }

  public static DataPacket[] decodeAll(BinaryBitmap image, Map<DecodeHintType,?> hints, boolean multiple)
          throws NotFoundException, ChecksumException, PreallocatedException {
    List<DataPacket> results = new ArrayList<>();
    PatternScanResult detectorResult = FinderPatternDetector.detect(image, hints, multiple);
    // Every pattern must hold at least eight points. Indices 4 to 7 go to the row decoder, and the
    // whole array is stored in the result.
    for (Point2[] points: detectorResult.getPatterns()) {
      EncodedData decoderResult = PdfDecoder.decodeRow(
              detectorResult.getBits(),
              points[4],
              points[5],
              points[6],
              points[7],
              getMinCodewordWidth(points),
              getMaxCodewordWidth(points));
      DataPacket result = new DataPacket(
              decoderResult.getText(),
              decoderResult.getData(),
              points,
          BarcodeFormat.PDF_417);
      result.putExtra(ResultMetadataType.ERROR_CORRECTION_LEVEL, decoderResult.getEcLevel());
      Settings4 pdf417ResultMetadata = (Settings4) decoderResult.getExtra();
      // Extra metadata is attached only when the decoder returned a non-null value, so results
      // without it carry just the error correction level.
      if (pdf417ResultMetadata != null) {
        result.putExtra(ResultMetadataType.PDF417_EXTRA_METADATA, pdf417ResultMetadata);
      }
      results.add(result);
    }
    // When no patterns are found the result is an empty array, not null.
    return results.toArray(new DataPacket[results.size()]);
  }

}
