/*
 * Contract for any object that can render itself as a byte array.
 */
package app.core;

public interface ByteSource4
{
    byte[] toBytes();
}
