package app.core;

import java.io.IOException;

/** The schema of a message type: makes new instances, merges encoded bytes into one and makes one immutable. */
public interface Serializer2<T> {
    T newInstance();

    void mergeFromBytes(T message, byte[] data, int position, int limit, Snapshot3 registers) throws IOException;

    void makeImmutable(T message);
}
