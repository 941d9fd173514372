/*
 * Exposes a descriptor's raw bytes and an integer value on Base.
 */
package app.core;

public interface DescriptorHolder extends Base {
   ByteString getBytes();

   int getValue();
}
