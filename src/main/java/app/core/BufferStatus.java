package app.core;

public interface BufferStatus extends BaseStatus {

    HashAlgorithm2 getBuffer();

    int getReadCount();

    int getWriteCount();

    int getCapacity();
}
