package app.core;

import java.io.IOException;

/** The schema of a message type that can also read a message encoded as a group ({@link WireReader#readGroup}). */
public interface GroupSchema<T> extends Serializer2<T> {
    /** Reads the fields of {@code message} up to the end-group tag {@code endGroupTag}; returns the position after it. */
    int readGroupPayload(T message, byte[] data, int position, int limit, int endGroupTag, Snapshot3 registers)
            throws IOException;
}
