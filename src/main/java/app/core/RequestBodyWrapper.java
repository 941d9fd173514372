/*
 * Adapts a Payload2 to RequestBody2, reporting the given media type and taking the length and
 * bytes from the payload.
 */
package app.core;

import java.io.IOException;

public final class RequestBodyWrapper extends RequestBody2 {
    public final MediaType3 contentType;
    public final Payload2 sink;

    public RequestBodyWrapper(MediaType3 contentType, Payload2 sink) {
        this.contentType = contentType;
        this.sink = sink;
    }

    @Override
    public MediaType3 contentType() {
        return this.contentType;
    }

    @Override
    public void writeTo(ByteSink4 sink) throws IOException {
        // The field sink is the payload; the parameter sink shadows it and only supplies the
        // output stream.
        this.sink.writeTo(sink.outputStream());
    }

    @Override
    public long contentLength() {
        return this.sink.getContentLength();
    }
}
