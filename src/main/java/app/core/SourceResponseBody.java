package app.core;

import javax.annotation.Nullable;

/** A response body that reads its content from a buffered source. */
public final class SourceResponseBody extends ResponseBody3 {
    @Nullable
    public final MediaType2 contentType;
    public final long contentLength;
    public final BufferedSource3 source;

    public SourceResponseBody(@Nullable MediaType2 contentType, long contentLength, BufferedSource3 source) {
        this.contentType = contentType;
        this.contentLength = contentLength;
        this.source = source;
    }

    @Nullable
    @Override
    public MediaType2 contentType() {
        return contentType;
    }

    @Override
    public long contentLength() {
        return contentLength;
    }

    @Override
    public BufferedSource3 source() {
        return source;
    }
}
