package app.core;

public interface ConnectionFactory2 {
    Channel open(ByteSink4 byteSink4, boolean z);

    Reader2 openSession(BufferSource bufferSource, boolean z);

    HttpVersion getTransport();
}
