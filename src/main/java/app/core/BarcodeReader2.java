package app.core;

import java.util.Map;

/**
 * This interface defines an object that can decode barcodes or other machine-readable
 * content in 2D images.
 */
public interface BarcodeReader2 {

  /**
   * Locates and decodes barcodes within an image.
   *
   * @param image image of barcode to decode
   * @return the decoded results
   * @throws NotFoundException if no potential barcode is found
   */
  DataPacket[] decode(BinaryBitmap image) throws NotFoundException;

  /**
   * Locates and decodes barcodes within an image. This method also accepts
   * hints, each possibly associated to some data, which may help the implementation decode.
   *
   * @param image image of barcode to decode
   * @param hints decoding hints
   * @return the decoded results
   * @throws NotFoundException if no potential barcode is found
   */
  DataPacket[] decodeWithHints(BinaryBitmap image, Map<DecodeHintType,?> hints)
      throws NotFoundException;

}
