package app.core;

import java.util.Map;

import app.core.XwW;

/**
 * Decodes a QR code from its grid of modules.
 */
public final class QrDecoder2 {

  public final ReedSolomonDecoder2 rsDecoder;

  public QrDecoder2() {
    rsDecoder = new ReedSolomonDecoder2(GaloisField.GF_256_DATA);
  }

  /**
   * Decodes a QR code given as a grid of modules, without hints.
   *
   * @param image for which QR is to be decoded.
   * @return the decoded data.
   * @throws XwW if the container does not encode valid data.
   * @throws PreallocatedException if error correction fails.
   */
  public EncodedData decode(boolean[][] image) throws PreallocatedException, XwW {
    return decode(image, null);
  }

  /**
   * Decodes a QR code given as a grid of modules.
   *
   * @param image for which QR is to be decoded.
   * @param hints decoding hints that should be used to influence decoding.
   * @return the decoded data.
   * @throws XwW if the container does not encode valid data.
   * @throws PreallocatedException if error correction fails.
   */
  public EncodedData decode(boolean[][] image, Map<DecodeHintType,?> hints) throws PreallocatedException,
                                                                  XwW {
    return decodeInternal(BinaryBitmapSource.fromImage(image), hints);
  }

  /**
   * Decodes a QR code from the given bitmap, without hints.
   *
   * @param binimg the bitmap.
   * @return the decoded data.
   * @throws XwW if the container does not encode valid data.
   * @throws PreallocatedException if error correction fails.
   */
  public EncodedData decode(BinaryBitmapSource binimg) throws PreallocatedException, XwW {
    return decodeInternal(binimg, null);
  }

  public EncodedData decode(BinaryBitmapSource binimg, Map<DecodeHintType,?> hints) throws PreallocatedException, XwW {
    return decodeInternal(binimg, hints);
  }

  /**
   * Decodes a QR code from the given bitmap. If the first attempt fails, the parser is
   * reconfigured and decoding is tried once more; if that fails too, the first error is thrown.
   *
   * @param image the bitmap.
   * @param hints decoding hints, may be null.
   * @return the decoded data.
   * @throws XwW if the container does not encode valid data.
   * @throws PreallocatedException if error correction fails.
   */
  public EncodedData decodeInternal(BinaryBitmapSource image, Map<DecodeHintType,?> hints) throws XwW, PreallocatedException {
    ModuleGridParser parser = new ModuleGridParser(image);

    XwW cea = null;
    PreallocatedException nfe = null;
    try {
      return decodeRawBits(parser, hints);
    } catch (XwW ce) {
      cea = ce;
    } catch (PreallocatedException nf) {
      nfe = nf;
    }

    try {
      parser.restoreMask();
      parser.setMirrored(true);
      parser.parseVersion();
      parser.parseFormat();
      parser.flip();

      EncodedData encodedData = decodeRawBits(parser, hints);
      encodedData.setExtra(new ArraySwapper(true));
      return encodedData;
    } catch (XwW | PreallocatedException e) {
      // Report the error of the first attempt
      if (cea != null) {
        throw cea;
      }
      throw nfe;
    }
  }

  /**
   * Reads the codewords, corrects them block by block and decodes the data bytes.
   *
   * @param parser parser over the module grid
   * @param hints decoding hints, may be null
   * @return the decoded data
   * @throws XwW if the container does not encode valid data
   * @throws PreallocatedException if error correction fails
   */
  private EncodedData decodeRawBits(ModuleGridParser parser, Map<DecodeHintType,?> hints) throws XwW, PreallocatedException {
    QrVersion version = parser.parseVersion();
    ErrorCorrectionLevel ecLevel = parser.parseFormat().correctionLevel();

    CodewordBlock[] blocks = CodewordBlock.split(parser.parseCodewords(), version, ecLevel);

    int totalBytes = 0;
    for (CodewordBlock dataBlock : blocks) {
      totalBytes += dataBlock.dataCount();
    }
    byte[] automat = new byte[totalBytes];
    int resultOffset = 0;

    for (CodewordBlock dataBlock : blocks) {
      byte[] codewordBytes = dataBlock.codewords();
      int numDataCodewords = dataBlock.dataCount();
      correctErrors(codewordBytes, numDataCodewords);
      for (int i = 0; i < numDataCodewords; i++) {
        automat[resultOffset++] = codewordBytes[i];
      }
    }

    return BitStreamDecoder.decode(automat, version, ecLevel, hints);
  }

  /**
   * Given data and error-correction codewords received, possibly corrupted by errors, attempts to
   * correct the errors in-place using Reed-Solomon error correction.
   *
   * @param codewordBytes data and error correction codewords
   * @param numDataCodewords number of codewords that are data bytes
   * @throws PreallocatedException if error correction fails
   */
  private void correctErrors(byte[] codewordBytes, int numDataCodewords) throws PreallocatedException {
    int numCodewords = codewordBytes.length;
    // First read into an array of ints
    int[] codewordsInts = new int[numCodewords];
    for (int i = 0; i < numCodewords; i++) {
      codewordsInts[i] = codewordBytes[i] & 0xFF;
    }
    try {
      rsDecoder.decode(codewordsInts, codewordBytes.length - numDataCodewords);
    } catch (CryptoException ignored) {
      throw PreallocatedException.create();
    }
    // Copy back into array of bytes -- only need to worry about the bytes that were data
    for (int i = 0; i < numDataCodewords; i++) {
      codewordBytes[i] = (byte) codewordsInts[i];
    }
  }

}
