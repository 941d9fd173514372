package app.core;

import java.io.IOException;

public interface ProtoWriter {
    public static final ProtoWriter DEFAULT = new RefusedStreamHandler();

    void writeTo(Stream stream) throws IOException;
}
