/*
 * Contract for producing a new byte array from the slice of input that starts at offset and spans
 * length bytes.
 */
package app.core;

public interface ByteTransform2 {
    byte[] transform(byte[] input, int offset, int length);
}
