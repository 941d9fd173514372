/*
 * Read-only view of a buffer with its read and write counts and capacity.
 */
package app.core;

public interface BufferStatus extends Base {

    HashAlgorithm2 getBuffer();

    int getReadCount();

    int getWriteCount();

    int getCapacity();
}
