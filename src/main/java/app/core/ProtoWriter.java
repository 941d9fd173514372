package app.core;

import java.io.IOException;

public interface ProtoWriter {
    public static final ProtoWriter DEFAULT = new RefusedStreamHandler();

    void writeTo(Stream stream) throws IOException;

    /** The same as {@link #writeTo}: handles a stream that the peer opened. */
    default void onStream(Stream stream) throws IOException {
        writeTo(stream);
    }

    /** Called when the peer's settings arrive; does nothing unless a handler needs them. */
    default void notifyReady(Connection connection) {
    }
}
