package app.core;

import java.util.Map;

/**
 * <p>Decodes the codewords read from a bit matrix after correcting their errors.</p>
 */
public final class ErrorCorrectedDecoder {

  public static final int TYPE_ZERO = 0, TYPE_ONE = 1, TYPE_TWO = 2;

  public final ReedSolomonDecoder2 decoder;

  public ErrorCorrectedDecoder() {
    decoder = new ReedSolomonDecoder2(GaloisField.SMALL_FIELD);
  }

  /**
   * <p>Convenience method that decodes the given source without hints.</p>
   */
  public EncodedData decode(BinaryBitmapSource bits)
      throws PreallocatedException, ChecksumException {
    return decode(bits, null);
  }

  /**
   * <p>Decodes the codewords read from the given {@link BinaryBitmapSource}.</p>
   */
  public EncodedData decode(BinaryBitmapSource source, Map<DecodeHintType,?> hints)
      throws ChecksumException, PreallocatedException {

    BitMatrixParser parser = new BitMatrixParser(source);
    byte[] codewords = parser.readCodewords();

    int maxDataBytesPerBlock, maxEcBytesPerBlock, totalBytes;
    byte[] resultBytes;

    // Correct the leading block.
    correctBlocks(codewords, 0, 10, 10, TYPE_ZERO);

    // Determine version, and correct the remaining blocks.
    int version = codewords[0] & 0xF;

    switch (version) {
      case 2: case 3: case 4:
        maxDataBytesPerBlock = 20;
        maxEcBytesPerBlock = 84;
        totalBytes = 40;
        correctBlocks(codewords, 20, maxEcBytesPerBlock, totalBytes, TYPE_ONE);
        correctBlocks(codewords, 20, maxEcBytesPerBlock, totalBytes, TYPE_TWO);
        resultBytes = new byte[10 + maxEcBytesPerBlock];
        break;
      case 5:
        maxDataBytesPerBlock = 20;
        maxEcBytesPerBlock = 68;
        totalBytes = 56;
        correctBlocks(codewords, 20, maxEcBytesPerBlock, totalBytes, TYPE_ONE);
        correctBlocks(codewords, 20, maxEcBytesPerBlock, totalBytes, TYPE_TWO);
        resultBytes = new byte[10 + maxEcBytesPerBlock];
        break;
      default:
        throw ChecksumException.create();
    }

    // After correcting all blocks, copy the first 10 bytes, and the data-only part
    // into another array for further processing in next steps.
    System.arraycopy(codewords, 0, resultBytes, 0, 10);
    System.arraycopy(codewords, maxDataBytesPerBlock, resultBytes, 10, resultBytes.length - 10);

    // Decode the contents of that stream of bytes
    return TextDecoder.parseRecord(resultBytes, version);
  }

  private void correctBlocks(byte[] codewords, int maxDataBytesPerBlock, int maxEcBytesPerBlock, int totalBytes, int type)
      throws PreallocatedException {
    int[] codewordsInts = new int[(maxEcBytesPerBlock + totalBytes) / (type == 0 ? 1 : 2)];
    for (int i = 0; i < maxEcBytesPerBlock + totalBytes; i++) {
      if (type == 0 || i % 2 == type - 1)
        codewordsInts[i / (type == 0 ? 1 : 2)] = codewords[i + maxDataBytesPerBlock] & 0xFF;
    }
    try {
      decoder.decode(codewordsInts, totalBytes / (type == 0 ? 1 : 2));
    } catch (CryptoException ignored) {
      throw PreallocatedException.create();
    }
    for (int i = 0; i < maxEcBytesPerBlock; i++) {
      if (type == 0 || i % 2 == type - 1)
        codewords[i + maxDataBytesPerBlock] = (byte) codewordsInts[i / (type == 0 ? 1 : 2)];
    }
  }
}
