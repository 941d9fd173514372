/*
 * OkHttp request body that streams its content from a ContentSource. The media type is fixed at
 * construction, writeTo hands the source the sink's OutputStream, and the reported content length
 * is whatever the source returns.
 */
package app.core;

import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.RequestBody;

import java.io.IOException;

public final class StreamRequestBody extends RequestBody {

    public final MediaType mediaType;
    public final ContentSource source;

    public StreamRequestBody(MediaType mediaType, ContentSource source) {
        this.mediaType = mediaType;
        this.source = source;
    }

    @Override
    public MediaType contentType() {
        return mediaType;
    }

    @Override
    public void writeTo(okio.BufferedSink sink) throws IOException {
        source.writeTo(sink.outputStream());
    }

    @Override
    public long contentLength() {
        return source.getLength();
    }
}
