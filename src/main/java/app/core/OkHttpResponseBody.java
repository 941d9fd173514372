/*
 * Adapts an OkHttp ResponseBody to the Body2 interface, exposing its content type, length and byte
 * stream.
 */
package app.core;

import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.ResponseBody;

import java.io.IOException;
import java.io.InputStream;

public final class OkHttpResponseBody implements Body2 {
    public final ResponseBody body;

    public OkHttpResponseBody(ResponseBody body) {
        this.body = body;
    }

    @Override
    public String getContentType() {
        MediaType type = body.contentType();
        // A body with no media type gives null rather than a string.
        return type == null ? null : type.toString();
    }

    @Override
    public long getContentLength() {
        // The checked IOException from contentLength is rethrown as a RuntimeException because
        // this override declares no checked exceptions.
        try {
            return body.contentLength();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public InputStream openStream() throws IOException {
        return body.byteStream();
    }
}
