/*
 * Sets out block-wise encoding and decoding between byte arrays at given offsets, returning an int
 * per block, plus a version number and a reset.
 */
package app.core;

public interface ByteTransform {
    int encodeBlock(byte[] input, int offset, byte[] output, int outputOffset) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException;

    int decodeBlock(byte[] input, int offset, byte[] output, int outputOffset) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException;

    int getVersion();

    void reset() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException;
}
