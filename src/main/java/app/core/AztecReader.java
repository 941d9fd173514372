/*
 * Reads an Aztec barcode from a bitmap's black-and-white matrix by running detection and decoding
 * twice if needed. The first pass calls `detect(false)`; if it finds nothing or fails its
 * checksum, a second pass calls `detect(true)` on the same detector. The corner points from the
 * pass that succeeds go to any point callback in the hints. They then go into the returned
 * `DataPacket`, along with optional byte-segment and error-correction metadata.
 */
package app.core;

import java.util.List;
import java.util.Map;

public final class AztecReader implements PrimitiveFactory4 {
  /**
   * Nothing to clear here, because each decode call builds its own detector and decoder, so no
   * state carries over between calls.
   */
  @Override
  public void reset() {}
  
  @Override
  public final DataPacket getPrimitiveWithConfig(BinaryBitmap bitmap, Map<DecodeHintType, ?> hints) throws NotFoundException, ChecksumException {
    Point2[] points = null;
    EncodedData decoderResult = null;
    ChecksumException checksumException = null;
    NotFoundException notFoundException = null;
    // One detector is built from the black matrix and shared by both attempts, so the matrix is
    // computed only once per call.
    AztecDetector detector = new AztecDetector(bitmap.getBlackMatrix());
    try {
      TaggedSequence taggedSequence = detector.detect(false);
      points = taggedSequence.getPoints();
      decoderResult = (new AztecDecoder()).decode(taggedSequence);
    } catch (NotFoundException notFoundException1) {
      notFoundException = notFoundException1;
    } catch (ChecksumException checksumException1) {
      checksumException = checksumException1;
    } 
    // A null result here means the first attempt threw one of the two caught exceptions. Only one
    // of them can be set, because a single catch block runs.
    if (decoderResult == null) {
      ChecksumException checksumException1 = checksumException;
      NotFoundException notFoundException1 = notFoundException;
      try {
        TaggedSequence taggedSequence = detector.detect(true);
        points = taggedSequence.getPoints();
        decoderResult = (new AztecDecoder()).decode(taggedSequence);
      } catch (NotFoundException|ChecksumException e) {
        // If the retry also fails, the first attempt's exception is rethrown ahead of the retry's
        // own. `NotFoundException` is checked first, then `ChecksumException`.
        if (notFoundException1 != null)
          throw notFoundException1; 
        if (checksumException1 != null)
          throw checksumException1; 
        throw e;
      } 
    } 
    // The callback is taken from `NEED_RESULT_POINT_CALLBACK` and, when present, receives each
    // point from the successful attempt in array order.
    if (hints != null) {
      ResultPointCallback resultPointCallback = (ResultPointCallback)hints.get(DecodeHintType.NEED_RESULT_POINT_CALLBACK);
      if (resultPointCallback != null)
        for (Point2 point2 : points)
          resultPointCallback.foundPossibleResultPoint(point2);  
    } 
    // The timestamp is taken when the packet is built, after decoding has finished. Byte segments
    // and the error-correction level are attached below only when the decoder supplied them.
    DataPacket p = new DataPacket(decoderResult.getText(), decoderResult.getData(), decoderResult.getBitLength(), points, BarcodeFormat.AZTEC, System.currentTimeMillis());
    List<byte[]> list = decoderResult.getByteSegments();
    if (list != null)
      p.putExtra(ResultMetadataType.BYTE_SEGMENTS, list); 
    String str = decoderResult.getEcLevel();
    if (str != null)
      p.putExtra(ResultMetadataType.ERROR_CORRECTION_LEVEL, str); 
    return p;
  }
  
  @Override
  public final DataPacket getPrimitive(BinaryBitmap bitmap) throws NotFoundException, ChecksumException {
    // No hints means no point callback is looked up.
    return getPrimitiveWithConfig(bitmap, null);
  }
}
