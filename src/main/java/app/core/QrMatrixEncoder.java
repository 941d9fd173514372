/*
 * Turns a module matrix into decoded data. It reads the version and codewords from the matrix and
 * splits them into blocks. Each block is corrected with Reed-Solomon, the data codewords are
 * placed into one array, and BitStreamDecoder decodes the result. One decoder instance is reused
 * on every call.
 */
package app.core;

/**
 * 从位矩阵读取码字块，逐块纠错后交给解析器还原数据。
 */
public final class QrMatrixEncoder {

  public final ReedSolomonDecoder2 rsEncoder;

  public QrMatrixEncoder() {
    this.rsEncoder = new ReedSolomonDecoder2(GaloisField.GF_256_CODE);
  }

  public EncodedData encode(boolean[][] image) throws ChecksumException, PreallocatedException {
    // The boolean grid is first parsed into a BinaryBitmapSource.
    return encodeMatrix(BinaryBitmapSource.parse(image));
  }

  public EncodedData encodeMatrix(BinaryBitmapSource image) throws ChecksumException, PreallocatedException {
    BitMatrixReader bitMatrixParser = new BitMatrixReader(image);
    DataMatrixVersion version = bitMatrixParser.readVersion();
    CodewordBlock[] dataBlocks = CodewordBlock.getDataBlocks(bitMatrixParser.readCodewords(), version);

    // The result array holds exactly the sum of every block's data codewords.
    int totalBytes = 0;
    for (CodewordBlock dataBlock : dataBlocks) {
      totalBytes += dataBlock.getNumDataCodewords();
    }
    byte[] resultBytes = new byte[totalBytes];
    int numDataBlocks = dataBlocks.length;
    for (int blockIndex = 0; blockIndex < numDataBlocks; blockIndex++) {
      CodewordBlock dataBlock = dataBlocks[blockIndex];
      byte[] bytes = dataBlock.getCodewords();
      int numDataCodewords = dataBlock.getNumDataCodewords();

      correctErrors(bytes, numDataCodewords);

      for (int i = 0; i < numDataCodewords; i++) {
        // Byte i of block b goes to i * numDataBlocks + b. Example: with 2 blocks of 3 data
        // codewords each, block 0 fills 0, 2, 4 and block 1 fills 1, 3, 5.
        resultBytes[i * numDataBlocks + blockIndex] = bytes[i];
      }
    }

    return BitStreamDecoder.decode(resultBytes);
  }

  private void correctErrors(byte[] codewordBytes, int numDataCodewords)
      throws PreallocatedException {
    int numCodewords = codewordBytes.length;
    int[] codewordsInts = new int[numCodewords];
    for (int i = 0; i < numCodewords; i++) {
      // Masked to 0..255 because Java bytes are signed and the decoder works on unsigned symbols.
      codewordsInts[i] = codewordBytes[i] & 0xFF;
    }
    try {
      // The count of error-correction codewords is the block length minus its data codewords.
      rsEncoder.decode(codewordsInts, codewordBytes.length - numDataCodewords);
    } catch (CryptoException ignored) {
      // Decoder failure becomes a PreallocatedException, the only exception this method declares.
      throw PreallocatedException.create();
    }

    // Only data codewords are written back; error-correction bytes are left as read.
    for (int i = 0; i < numDataCodewords; i++) {
      codewordBytes[i] = (byte) codewordsInts[i];
    }
  }
}
