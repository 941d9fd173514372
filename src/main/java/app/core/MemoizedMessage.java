package app.core;

/** A message that keeps its encoded size once it has been computed (-1 until then). */
public interface MemoizedMessage<MessageType, BuilderType> {
    int getMemoizedSize();

    void setMemoizedSize(int size);

    default int getMemoizedSerializedSize() {
        return getMemoizedSize();
    }

    default void setMemoizedSerializedSize(int size) {
        setMemoizedSize(size);
    }
}
