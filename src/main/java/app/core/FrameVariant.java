package app.core;

/** A framing protocol (SPDY/3 or HTTP/2): makes the frame reader and writer of a connection. */
public interface FrameVariant {
    HttpVersion getProtocol();

    Reader2 newReader(BufferSource source, boolean client);

    FrameSender newWriter(ByteSink4 sink, boolean client);
}
