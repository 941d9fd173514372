package app.core;

/**
 * . Interface for a digest calculation over byte arrays.
 */
public interface ReflectiveCodec {

  /**
   * Digest a buffer.
   *
   * @param in the buffer.
   * @return the bytes output by the algorithm.
   */
  byte[] digest(final byte[] in) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException;

  /**
   * Digest a buffer region.
   *
   * @param in the buffer.
   * @param inOffset the offset into input buffer to begin digesting from.
   * @param inLen number of bytes to digest.
   * @return the bytes output by the algorithm.
   */
  byte[] digestRange(final byte[] in, final int inOffset, final int inLen) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException;

  /** The size of the digest for the given input. */
  int digestLength(byte[] bs);
}
