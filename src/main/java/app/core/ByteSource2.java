/*
 * Gives access to a sequence of bytes by index, together with its size.
 */
package app.core;

public interface ByteSource2 {
    byte getByteAt(int i);

    int size();
}
