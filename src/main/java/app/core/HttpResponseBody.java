package app.core;

import java.io.InputStream;

/** The body of a response read from a URL connection: its media type, its length and its stream. */
public final class HttpResponseBody implements Body2 {
    public final String contentType;
    public final long contentLength;
    public final InputStream stream;

    public HttpResponseBody(String contentType, long contentLength, InputStream stream) {
        this.contentType = contentType;
        this.contentLength = contentLength;
        this.stream = stream;
    }

    public HttpResponseBody(String contentType, long contentLength, InputStream stream, AccessTag tag) {
        this(contentType, contentLength, stream);
    }

    @Override
    public String getContentType() {
        return contentType;
    }

    @Override
    public long getContentLength() {
        return contentLength;
    }

    @Override
    public InputStream openStream() {
        return stream;
    }
}
