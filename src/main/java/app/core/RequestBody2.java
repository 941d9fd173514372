package app.core;

import java.io.IOException;

/** The body of a request: its media type, its length and the bytes it writes. */
public abstract class RequestBody2 {
    /** The media type, or null if unknown. */
    public abstract MediaType3 contentType();

    /** The number of bytes that {@link #writeTo} writes, or -1 if unknown. */
    public long contentLength() throws IOException {
        return -1;
    }

    /** Writes the body to {@code sink}. */
    public abstract void writeTo(ByteSink4 sink) throws IOException;

    /** A body of {@code content}. */
    public static RequestBody2 createFromBytes(final MediaType3 contentType, final byte[] content) {
        if (content == null) {
            throw new NullPointerException("content == null");
        }
        return new RequestBody2() {
            @Override
            public MediaType3 contentType() {
                return contentType;
            }

            @Override
            public long contentLength() {
                return content.length;
            }

            @Override
            public void writeTo(ByteSink4 sink) throws IOException {
                sink.writeRange(content, 0, content.length);
            }
        };
    }
}
