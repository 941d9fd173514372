/*
 * Read-only indexed byte sequence: gives the byte at a position and the total length.
 */
package app.core;

public interface IndexedBytes {
    byte byteAt(int index);

    int length();
}
