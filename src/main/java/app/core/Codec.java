package app.core;

import java.io.IOException;

public interface Codec<T> {
    void clear(T message);

    void copyInto(T message, T other);

    boolean equalsItem(T message, T other);

    int hashOf(T message);

    boolean isEmpty(T message);

    T newInstance();

    void readFrom(T message, byte[] data, int position, int limit, Snapshot3 tagValue) throws IOException;

    int sizeOf(T message);

    void writeTo(T message, FieldWriter writer) throws IOException;
}
